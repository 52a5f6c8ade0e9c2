/*
 * Wires twenty-six dependencies into a new MediaController. The constructor, or the equivalent
 * static create(), only stores one Provider per dependency. get() later resolves them and forwards
 * the values through newInstance to the MediaController constructor, keeping one fixed argument
 * order across all three lists. The DeviceType slot is the exception: its Provider is forwarded
 * unresolved, so MediaController receives the provider itself. Four slots are primitive booleans
 * unboxed from Provider<Boolean>. The factory holds no state apart from its final provider fields,
 * so one instance can serve any number of get() calls.
 */
package cz.garrolix.android.common.media.controller;

import cz.garrolix.android.collector.reporter.SourcePlayReporter;
import cz.garrolix.android.common.media.DeviceType;
import cz.garrolix.android.common.media.MediaPlayer;
import cz.garrolix.android.common.media.MediaSessionBuilder;
import cz.garrolix.android.common.media.controller.session.MediaSessionManager;
import cz.garrolix.android.common.media.loader.PlaybackLoader;
import cz.garrolix.android.common.media.queue.PlaybackQueue;
import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.ConnectionRegainedObserverFactory;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.entities.playable.PlayableConverter;
import cz.garrolix.android.repository.ContentRepository;
import cz.garrolix.android.repository.TimeShiftRepository;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.utils.netinfo.NetInfo;
import cz.garrolix.android.vast.VastFreeSeek;
import cz.garrolix.android.vast.VastManager;
import cz.garrolix.android.vast.VastPreRoll;
import cz.garrolix.android.vast.nielsen.NielsenCollector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaController_Factory implements Factory<MediaController> {
  /**
   * Resolved into the mainPlayer argument, which is first in every argument list of this class, so
   * get() calls this provider before any other.
   */
  private final Provider<MediaPlayer> mainPlayerProvider;

  private final Provider<AudioFocusManager> audioFocusManagerProvider;

  private final Provider<MediaSessionManager> mediaSessionManagerProvider;

  private final Provider<PlaybackLoader> playbackLoaderProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<NetInfo> netInfoProvider;

  private final Provider<CollectorPlaybackUtil> collectorPlaybackUtilProvider;

  /**
   * Unlike every other field, this provider is not resolved in get(). It is handed to newInstance
   * as a Provider<DeviceType>, so this factory never creates a DeviceType itself; when that
   * happens is up to MediaController.
   */
  private final Provider<DeviceType> deviceTypeProvider;

  private final Provider<PlayableConverter> playableConverterProvider;

  /**
   * Yields the observer factory object itself; MediaController receives that factory, not an
   * observer built from it.
   */
  private final Provider<ConnectionRegainedObserverFactory> connectionRegainedObserverFactoryProvider;

  private final Provider<VastManager> vastManagerProvider;

  private final Provider<VastFreeSeek> vastFreeSeekProvider;

  private final Provider<VastPreRoll> vastPreRollProvider;

  private final Provider<NielsenCollector> nielsenCollectorProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MediaSessionBuilder> mediaSessionBuilderProvider;

  /**
   * One of four Provider<Boolean> fields, together with isMobileProvider, usesTsOverrunProvider
   * and usesPlayerContentApiActionsProvider. Each is unboxed into a boolean parameter of
   * newInstance, so a null from any of them throws NullPointerException in get().
   */
  private final Provider<Boolean> supportsMedia3MediaSessionProvider;

  /**
   * Despite the name, this is a Provider<StringProvider>: calling get() on it returns a
   * StringProvider object, which is what MediaController takes, not a String.
   */
  private final Provider<StringProvider> stringProvider;

  private final Provider<TimeShiftRepository> timeShiftRepositoryProvider;

  private final Provider<Boolean> isMobileProvider;

  private final Provider<PlaybackQueue> playbackQueueProvider;

  private final Provider<Boolean> usesTsOverrunProvider;

  private final Provider<SourcePlayReporter> sourcePlayReporterProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<Boolean> usesPlayerContentApiActionsProvider;

  /**
   * Only stores the providers and resolves none of them, so constructing the factory creates no
   * dependency; every resolution happens inside get().
   */
  public MediaController_Factory(Provider<MediaPlayer> mainPlayerProvider,
      Provider<AudioFocusManager> audioFocusManagerProvider,
      Provider<MediaSessionManager> mediaSessionManagerProvider,
      Provider<PlaybackLoader> playbackLoaderProvider, Provider<TimeInfo> timeInfoProvider,
      Provider<PinInfo> pinInfoProvider, Provider<NetInfo> netInfoProvider,
      Provider<CollectorPlaybackUtil> collectorPlaybackUtilProvider,
      Provider<DeviceType> deviceTypeProvider,
      Provider<PlayableConverter> playableConverterProvider,
      Provider<ConnectionRegainedObserverFactory> connectionRegainedObserverFactoryProvider,
      Provider<VastManager> vastManagerProvider, Provider<VastFreeSeek> vastFreeSeekProvider,
      Provider<VastPreRoll> vastPreRollProvider, Provider<NielsenCollector> nielsenCollectorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MediaSessionBuilder> mediaSessionBuilderProvider,
      Provider<Boolean> supportsMedia3MediaSessionProvider,
      Provider<StringProvider> stringProvider,
      Provider<TimeShiftRepository> timeShiftRepositoryProvider,
      Provider<Boolean> isMobileProvider, Provider<PlaybackQueue> playbackQueueProvider,
      Provider<Boolean> usesTsOverrunProvider,
      Provider<SourcePlayReporter> sourcePlayReporterProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<Boolean> usesPlayerContentApiActionsProvider) {
    // Each parameter goes to the field of the same name. The four Provider<Boolean> parameters
    // share a type, so crossing two of those assignments would still compile but silently swap the
    // flags.
    this.mainPlayerProvider = mainPlayerProvider;
    this.audioFocusManagerProvider = audioFocusManagerProvider;
    this.mediaSessionManagerProvider = mediaSessionManagerProvider;
    this.playbackLoaderProvider = playbackLoaderProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.netInfoProvider = netInfoProvider;
    this.collectorPlaybackUtilProvider = collectorPlaybackUtilProvider;
    this.deviceTypeProvider = deviceTypeProvider;
    this.playableConverterProvider = playableConverterProvider;
    this.connectionRegainedObserverFactoryProvider = connectionRegainedObserverFactoryProvider;
    this.vastManagerProvider = vastManagerProvider;
    this.vastFreeSeekProvider = vastFreeSeekProvider;
    this.vastPreRollProvider = vastPreRollProvider;
    this.nielsenCollectorProvider = nielsenCollectorProvider;
    this.preferencesProvider = preferencesProvider;
    this.mediaSessionBuilderProvider = mediaSessionBuilderProvider;
    this.supportsMedia3MediaSessionProvider = supportsMedia3MediaSessionProvider;
    this.stringProvider = stringProvider;
    this.timeShiftRepositoryProvider = timeShiftRepositoryProvider;
    this.isMobileProvider = isMobileProvider;
    this.playbackQueueProvider = playbackQueueProvider;
    this.usesTsOverrunProvider = usesTsOverrunProvider;
    this.sourcePlayReporterProvider = sourcePlayReporterProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.usesPlayerContentApiActionsProvider = usesPlayerContentApiActionsProvider;
  }

  @Override
  public MediaController get() {
    // Twenty-six arguments are passed but only twenty-five get() calls are made, because
    // deviceTypeProvider is forwarded as-is to match newInstance's Provider<DeviceType> parameter.
    // Java evaluates the arguments left to right, so the providers are resolved in declaration
    // order, mainPlayerProvider first and usesPlayerContentApiActionsProvider last. The four
    // Boolean results are unboxed here; a null from any of them throws NullPointerException and no
    // MediaController is built. Every call creates a new controller, and whether its dependencies
    // are shared between controllers depends on how each provider is bound.
    return newInstance(mainPlayerProvider.get(), audioFocusManagerProvider.get(), mediaSessionManagerProvider.get(), playbackLoaderProvider.get(), timeInfoProvider.get(), pinInfoProvider.get(), netInfoProvider.get(), collectorPlaybackUtilProvider.get(), deviceTypeProvider, playableConverterProvider.get(), connectionRegainedObserverFactoryProvider.get(), vastManagerProvider.get(), vastFreeSeekProvider.get(), vastPreRollProvider.get(), nielsenCollectorProvider.get(), preferencesProvider.get(), mediaSessionBuilderProvider.get(), supportsMedia3MediaSessionProvider.get(), stringProvider.get(), timeShiftRepositoryProvider.get(), isMobileProvider.get(), playbackQueueProvider.get(), usesTsOverrunProvider.get(), sourcePlayReporterProvider.get(), contentRepositoryProvider.get(), usesPlayerContentApiActionsProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the identical parameter list and order; it stores
   * the providers the same way and likewise resolves none of them.
   */
  public static MediaController_Factory create(Provider<MediaPlayer> mainPlayerProvider,
      Provider<AudioFocusManager> audioFocusManagerProvider,
      Provider<MediaSessionManager> mediaSessionManagerProvider,
      Provider<PlaybackLoader> playbackLoaderProvider, Provider<TimeInfo> timeInfoProvider,
      Provider<PinInfo> pinInfoProvider, Provider<NetInfo> netInfoProvider,
      Provider<CollectorPlaybackUtil> collectorPlaybackUtilProvider,
      Provider<DeviceType> deviceTypeProvider,
      Provider<PlayableConverter> playableConverterProvider,
      Provider<ConnectionRegainedObserverFactory> connectionRegainedObserverFactoryProvider,
      Provider<VastManager> vastManagerProvider, Provider<VastFreeSeek> vastFreeSeekProvider,
      Provider<VastPreRoll> vastPreRollProvider, Provider<NielsenCollector> nielsenCollectorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MediaSessionBuilder> mediaSessionBuilderProvider,
      Provider<Boolean> supportsMedia3MediaSessionProvider,
      Provider<StringProvider> stringProvider,
      Provider<TimeShiftRepository> timeShiftRepositoryProvider,
      Provider<Boolean> isMobileProvider, Provider<PlaybackQueue> playbackQueueProvider,
      Provider<Boolean> usesTsOverrunProvider,
      Provider<SourcePlayReporter> sourcePlayReporterProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<Boolean> usesPlayerContentApiActionsProvider) {
    return new MediaController_Factory(mainPlayerProvider, audioFocusManagerProvider, mediaSessionManagerProvider, playbackLoaderProvider, timeInfoProvider, pinInfoProvider, netInfoProvider, collectorPlaybackUtilProvider, deviceTypeProvider, playableConverterProvider, connectionRegainedObserverFactoryProvider, vastManagerProvider, vastFreeSeekProvider, vastPreRollProvider, nielsenCollectorProvider, preferencesProvider, mediaSessionBuilderProvider, supportsMedia3MediaSessionProvider, stringProvider, timeShiftRepositoryProvider, isMobileProvider, playbackQueueProvider, usesTsOverrunProvider, sourcePlayReporterProvider, contentRepositoryProvider, usesPlayerContentApiActionsProvider);
  }

  /**
   * Takes resolved values for twenty-five slots and a Provider for the ninth slot, deviceType,
   * exactly as the MediaController constructor does. Callers that already hold the dependencies
   * can build a controller directly here. Adding or removing a dependency means changing the field
   * list, the constructor, create(), get() and this signature in step.
   */
  public static MediaController newInstance(MediaPlayer mainPlayer,
      AudioFocusManager audioFocusManager, MediaSessionManager mediaSessionManager,
      PlaybackLoader playbackLoader, TimeInfo timeInfo, PinInfo pinInfo, NetInfo netInfo,
      CollectorPlaybackUtil collectorPlaybackUtil, Provider<DeviceType> deviceType,
      PlayableConverter playableConverter,
      ConnectionRegainedObserverFactory connectionRegainedObserverFactory, VastManager vastManager,
      VastFreeSeek vastFreeSeek, VastPreRoll vastPreRoll, NielsenCollector nielsenCollector,
      Preferences preferences, MediaSessionBuilder mediaSessionBuilder,
      boolean supportsMedia3MediaSession, StringProvider stringProvider,
      TimeShiftRepository timeShiftRepository, boolean isMobile, PlaybackQueue playbackQueue,
      boolean usesTsOverrun, SourcePlayReporter sourcePlayReporter,
      ContentRepository contentRepository, boolean usesPlayerContentApiActions) {
    // Forwards the arguments unchanged and in the same order, so the deviceType Provider reaches
    // MediaController unresolved.
    return new MediaController(mainPlayer, audioFocusManager, mediaSessionManager, playbackLoader, timeInfo, pinInfo, netInfo, collectorPlaybackUtil, deviceType, playableConverter, connectionRegainedObserverFactory, vastManager, vastFreeSeek, vastPreRoll, nielsenCollector, preferences, mediaSessionBuilder, supportsMedia3MediaSession, stringProvider, timeShiftRepository, isMobile, playbackQueue, usesTsOverrun, sourcePlayReporter, contentRepository, usesPlayerContentApiActions);
  }
}
