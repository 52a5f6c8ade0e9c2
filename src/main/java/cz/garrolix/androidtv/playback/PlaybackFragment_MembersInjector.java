/*
 * Fills seven fields of a PlaybackFragment from dependency providers. The constructor, or the
 * equivalent create method, stores one Provider per dependency. injectMembers then calls get() on
 * each provider and hands the result to a matching static setter, which writes straight into the
 * fragment's field. The setters are public and static, so they can also set one field at a time
 * from values obtained elsewhere.
 */
package cz.garrolix.androidtv.playback;

import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.common.media.subtitles.SubtitleConfigurationManager;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.vast.VastManager;
import cz.garrolix.android.videoinfo.BandwidthInfoFormatter;
import cz.garrolix.android.videoinfo.VideoInfoFormatter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PlaybackFragment_MembersInjector implements MembersInjector<PlaybackFragment> {
  // There is one provider per injected field. Each is read only inside injectMembers and never at
  // construction, so lookups wait until a fragment is injected.
  private final Provider<Preferences> preferencesProvider;

  private final Provider<SubtitleConfigurationManager> subtitleConfigurationManagerProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<VastManager> vastManagerProvider;

  private final Provider<MediaController> mediaControllerProvider;

  private final Provider<VideoInfoFormatter> videoInfoFormatterProvider;

  private final Provider<BandwidthInfoFormatter> bandwidthInfoFormatterProvider;

  // Stores the providers without calling them, so building the injector never resolves a
  // dependency.
  public PlaybackFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<SubtitleConfigurationManager> subtitleConfigurationManagerProvider,
      Provider<StringProvider> stringProvider, Provider<VastManager> vastManagerProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<VideoInfoFormatter> videoInfoFormatterProvider,
      Provider<BandwidthInfoFormatter> bandwidthInfoFormatterProvider) {
    this.preferencesProvider = preferencesProvider;
    this.subtitleConfigurationManagerProvider = subtitleConfigurationManagerProvider;
    this.stringProvider = stringProvider;
    this.vastManagerProvider = vastManagerProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.videoInfoFormatterProvider = videoInfoFormatterProvider;
    this.bandwidthInfoFormatterProvider = bandwidthInfoFormatterProvider;
  }

  // Works like the constructor and passes the seven providers through in the same order.
  public static MembersInjector<PlaybackFragment> create(
      Provider<Preferences> preferencesProvider,
      Provider<SubtitleConfigurationManager> subtitleConfigurationManagerProvider,
      Provider<StringProvider> stringProvider, Provider<VastManager> vastManagerProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<VideoInfoFormatter> videoInfoFormatterProvider,
      Provider<BandwidthInfoFormatter> bandwidthInfoFormatterProvider) {
    return new PlaybackFragment_MembersInjector(preferencesProvider, subtitleConfigurationManagerProvider, stringProvider, vastManagerProvider, mediaControllerProvider, videoInfoFormatterProvider, bandwidthInfoFormatterProvider);
  }

  @Override
  public void injectMembers(PlaybackFragment instance) {
    // Fields are assigned in a fixed order, with preferences first and bandwidthInfoFormatter
    // last. If any provider's get() throws, the fields before it are already set and the rest keep
    // their old values.
    injectPreferences(instance, preferencesProvider.get());
    injectSubtitleConfigurationManager(instance, subtitleConfigurationManagerProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectVastManager(instance, vastManagerProvider.get());
    injectMediaController(instance, mediaControllerProvider.get());
    injectVideoInfoFormatter(instance, videoInfoFormatterProvider.get());
    injectBandwidthInfoFormatter(instance, bandwidthInfoFormatterProvider.get());
  }

  // Writes the field directly with no null check, so a null argument leaves preferences null.
  public static void injectPreferences(PlaybackFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectSubtitleConfigurationManager(PlaybackFragment instance,
      SubtitleConfigurationManager subtitleConfigurationManager) {
    instance.subtitleConfigurationManager = subtitleConfigurationManager;
  }

  public static void injectStringProvider(PlaybackFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  // Like every setter here, this overwrites any value already in the field. Calling injectMembers
  // twice therefore replaces each dependency with the provider's current result.
  public static void injectVastManager(PlaybackFragment instance, VastManager vastManager) {
    instance.vastManager = vastManager;
  }

  public static void injectMediaController(PlaybackFragment instance,
      MediaController mediaController) {
    instance.mediaController = mediaController;
  }

  public static void injectVideoInfoFormatter(PlaybackFragment instance,
      VideoInfoFormatter videoInfoFormatter) {
    instance.videoInfoFormatter = videoInfoFormatter;
  }

  // This is the last of the seven setters that injectMembers calls.
  public static void injectBandwidthInfoFormatter(PlaybackFragment instance,
      BandwidthInfoFormatter bandwidthInfoFormatter) {
    instance.bandwidthInfoFormatter = bandwidthInfoFormatter;
  }
}
