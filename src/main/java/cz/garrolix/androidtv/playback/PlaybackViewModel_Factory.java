/*
 * Builds PlaybackViewModel instances by constructor injection. It holds one provider per
 * constructor argument. get() resolves all four and passes them to newInstance, which calls the
 * constructor, so every get() yields a new view model. The static create and newInstance methods
 * let callers build the factory or the view model without an existing instance.
 */
package cz.garrolix.androidtv.playback;

import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.repository.service.PinLockManager;
import cz.garrolix.android.videoinfo.VideoInfoFormatter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PlaybackViewModel_Factory implements Factory<PlaybackViewModel> {
  private final Provider<MediaController> mediaControllerProvider;

  private final Provider<PinLockManager> pinLockManagerProvider;

  private final Provider<VideoInfoFormatter> videoInfoFormatterProvider;

  private final Provider<Preferences> preferencesProvider;

  // Only stores the providers; nothing is resolved until get() is called.
  public PlaybackViewModel_Factory(Provider<MediaController> mediaControllerProvider,
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<VideoInfoFormatter> videoInfoFormatterProvider,
      Provider<Preferences> preferencesProvider) {
    this.mediaControllerProvider = mediaControllerProvider;
    this.pinLockManagerProvider = pinLockManagerProvider;
    this.videoInfoFormatterProvider = videoInfoFormatterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PlaybackViewModel get() {
    // Arguments are resolved left to right, so mediaController comes first and preferences last.
    // An exception from any provider stops creation before the constructor runs.
    return newInstance(mediaControllerProvider.get(), pinLockManagerProvider.get(), videoInfoFormatterProvider.get(), preferencesProvider.get());
  }

  public static PlaybackViewModel_Factory create(
      Provider<MediaController> mediaControllerProvider,
      Provider<PinLockManager> pinLockManagerProvider,
      Provider<VideoInfoFormatter> videoInfoFormatterProvider,
      Provider<Preferences> preferencesProvider) {
    return new PlaybackViewModel_Factory(mediaControllerProvider, pinLockManagerProvider, videoInfoFormatterProvider, preferencesProvider);
  }

  // The argument order matches the PlaybackViewModel constructor: controller, pin lock manager,
  // formatter, preferences.
  public static PlaybackViewModel newInstance(MediaController mediaController,
      PinLockManager pinLockManager, VideoInfoFormatter videoInfoFormatter,
      Preferences preferences) {
    return new PlaybackViewModel(mediaController, pinLockManager, videoInfoFormatter, preferences);
  }
}
