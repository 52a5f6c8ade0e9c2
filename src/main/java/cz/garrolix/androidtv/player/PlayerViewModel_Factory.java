/*
 * Supplies PlayerViewModel instances from twenty-three providers covering channel and EPG
 * repositories, media control and session handling, two buses, time and PIN info, seek caching,
 * VAST ads, seek bar preview and segments, playback reporting, search state, preferences and
 * strings. get() resolves every provider in the order of the constructor parameters and passes the
 * values to newInstance(), which calls the PlayerViewModel constructor. create() only stores
 * providers, so nothing is built until get() runs. The field list, constructor, get(), create()
 * and newInstance() all pass arguments by position, so adding, removing or reordering a
 * constructor parameter means changing all five together.
 */
package cz.garrolix.androidtv.player;

import cz.garrolix.android.collector.reporter.SourcePlayReporter;
import cz.garrolix.android.common.media.controller.CollectorPlaybackUtil;
import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.common.media.controller.session.MediaSessionManager;
import cz.garrolix.android.common.media.queue.PlaybackQueue;
import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.entities.playable.PlayableConverter;
import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.android.repository.channel.ChannelRepository;
import cz.garrolix.android.repository.epg.ChannelEpgRepository;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.seekbarpreview.PreviewManager;
import cz.garrolix.android.vast.VastFreeSeek;
import cz.garrolix.android.vast.VastManager;
import cz.garrolix.android.vast.seekbar.SeekBarSegmentConverter;
import cz.garrolix.androidtv.main.MainRxBus;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;
import cz.garrolix.androidtv.search.SearchLastStateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerViewModel_Factory implements Factory<PlayerViewModel> {
  private final Provider<ChannelEpgRepository> channelEpgRepositoryProvider;

  private final Provider<ChannelRepository> channelsRepositoryProvider;

  private final Provider<MediaController> mediaControllerProvider;

  /**
   * The same ScreenManagerBus and MainRxBus types are also injected into PlayerFragment; the
   * fragment and the view model receive the same bus object only if those bindings hand out a
   * single shared object.
   */
  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  private final Provider<MainRxBus> mainBusProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<MediaSessionManager> mediaSessionManagerProvider;

  /**
   * InfiniteSeekCache_Factory builds a new cache on each get(), so this view model gets its own
   * cache unless the binding behind this provider is scoped.
   */
  private final Provider<InfiniteSeekCache> infiniteSeekCacheProvider;

  private final Provider<WatchingNowBus> watchingNowBusProvider;

  private final Provider<CollectorPlaybackUtil> collectorPlaybackUtilProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  private final Provider<PreviewManager> previewManagerProvider;

  private final Provider<PlayableConverter> playableConverterProvider;

  private final Provider<PlaybackQueue> playbackQueueProvider;

  /**
   * Boxed Boolean provider feeding the primitive boolean parameter of newInstance(); a null value
   * would throw a NullPointerException when get() unboxes it.
   */
  private final Provider<Boolean> hasPictureInPictureSupportProvider;

  private final Provider<VastManager> vastManagerProvider;

  private final Provider<VastFreeSeek> vastFreeSeekProvider;

  private final Provider<SourcePlayReporter> sourcePlayReporterProvider;

  private final Provider<SearchLastStateManager> searchLastStateManagerProvider;

  private final Provider<SeekBarSegmentConverter> segmentConverterProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<StringProvider> stringProvider;

  public PlayerViewModel_Factory(Provider<ChannelEpgRepository> channelEpgRepositoryProvider,
      Provider<ChannelRepository> channelsRepositoryProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider, Provider<MainRxBus> mainBusProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<PinInfo> pinInfoProvider,
      Provider<MediaSessionManager> mediaSessionManagerProvider,
      Provider<InfiniteSeekCache> infiniteSeekCacheProvider,
      Provider<WatchingNowBus> watchingNowBusProvider,
      Provider<CollectorPlaybackUtil> collectorPlaybackUtilProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<PreviewManager> previewManagerProvider,
      Provider<PlayableConverter> playableConverterProvider,
      Provider<PlaybackQueue> playbackQueueProvider,
      Provider<Boolean> hasPictureInPictureSupportProvider,
      Provider<VastManager> vastManagerProvider, Provider<VastFreeSeek> vastFreeSeekProvider,
      Provider<SourcePlayReporter> sourcePlayReporterProvider,
      Provider<SearchLastStateManager> searchLastStateManagerProvider,
      Provider<SeekBarSegmentConverter> segmentConverterProvider,
      Provider<Preferences> preferencesProvider, Provider<StringProvider> stringProvider) {
    this.channelEpgRepositoryProvider = channelEpgRepositoryProvider;
    this.channelsRepositoryProvider = channelsRepositoryProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.screenManagerBusProvider = screenManagerBusProvider;
    this.mainBusProvider = mainBusProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.mediaSessionManagerProvider = mediaSessionManagerProvider;
    this.infiniteSeekCacheProvider = infiniteSeekCacheProvider;
    this.watchingNowBusProvider = watchingNowBusProvider;
    this.collectorPlaybackUtilProvider = collectorPlaybackUtilProvider;
    this.playableFactoryProvider = playableFactoryProvider;
    this.previewManagerProvider = previewManagerProvider;
    this.playableConverterProvider = playableConverterProvider;
    this.playbackQueueProvider = playbackQueueProvider;
    this.hasPictureInPictureSupportProvider = hasPictureInPictureSupportProvider;
    this.vastManagerProvider = vastManagerProvider;
    this.vastFreeSeekProvider = vastFreeSeekProvider;
    this.sourcePlayReporterProvider = sourcePlayReporterProvider;
    this.searchLastStateManagerProvider = searchLastStateManagerProvider;
    this.segmentConverterProvider = segmentConverterProvider;
    this.preferencesProvider = preferencesProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public PlayerViewModel get() {
    // Each call resolves all twenty-three providers and builds a distinct PlayerViewModel. Two
    // such view models share a dependency only where its provider returns the same object both
    // times. The argument order here has to match newInstance() exactly, since every argument is
    // passed by position.
    return newInstance(channelEpgRepositoryProvider.get(), channelsRepositoryProvider.get(), mediaControllerProvider.get(), screenManagerBusProvider.get(), mainBusProvider.get(), timeInfoProvider.get(), pinInfoProvider.get(), mediaSessionManagerProvider.get(), infiniteSeekCacheProvider.get(), watchingNowBusProvider.get(), collectorPlaybackUtilProvider.get(), playableFactoryProvider.get(), previewManagerProvider.get(), playableConverterProvider.get(), playbackQueueProvider.get(), hasPictureInPictureSupportProvider.get(), vastManagerProvider.get(), vastFreeSeekProvider.get(), sourcePlayReporterProvider.get(), searchLastStateManagerProvider.get(), segmentConverterProvider.get(), preferencesProvider.get(), stringProvider.get());
  }

  /**
   * Wraps the providers without resolving any of them, so bindings that are slow or not yet
   * available cost nothing until get() is first called.
   */
  public static PlayerViewModel_Factory create(
      Provider<ChannelEpgRepository> channelEpgRepositoryProvider,
      Provider<ChannelRepository> channelsRepositoryProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider, Provider<MainRxBus> mainBusProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<PinInfo> pinInfoProvider,
      Provider<MediaSessionManager> mediaSessionManagerProvider,
      Provider<InfiniteSeekCache> infiniteSeekCacheProvider,
      Provider<WatchingNowBus> watchingNowBusProvider,
      Provider<CollectorPlaybackUtil> collectorPlaybackUtilProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<PreviewManager> previewManagerProvider,
      Provider<PlayableConverter> playableConverterProvider,
      Provider<PlaybackQueue> playbackQueueProvider,
      Provider<Boolean> hasPictureInPictureSupportProvider,
      Provider<VastManager> vastManagerProvider, Provider<VastFreeSeek> vastFreeSeekProvider,
      Provider<SourcePlayReporter> sourcePlayReporterProvider,
      Provider<SearchLastStateManager> searchLastStateManagerProvider,
      Provider<SeekBarSegmentConverter> segmentConverterProvider,
      Provider<Preferences> preferencesProvider, Provider<StringProvider> stringProvider) {
    return new PlayerViewModel_Factory(channelEpgRepositoryProvider, channelsRepositoryProvider, mediaControllerProvider, screenManagerBusProvider, mainBusProvider, timeInfoProvider, pinInfoProvider, mediaSessionManagerProvider, infiniteSeekCacheProvider, watchingNowBusProvider, collectorPlaybackUtilProvider, playableFactoryProvider, previewManagerProvider, playableConverterProvider, playbackQueueProvider, hasPictureInPictureSupportProvider, vastManagerProvider, vastFreeSeekProvider, sourcePlayReporterProvider, searchLastStateManagerProvider, segmentConverterProvider, preferencesProvider, stringProvider);
  }

  /**
   * Builds a view model from dependencies already resolved; hasPictureInPictureSupport arrives
   * here as a primitive boolean after unboxing in get().
   */
  public static PlayerViewModel newInstance(ChannelEpgRepository channelEpgRepository,
      ChannelRepository channelsRepository, MediaController mediaController,
      ScreenManagerBus screenManagerBus, MainRxBus mainBus, TimeInfo timeInfo, PinInfo pinInfo,
      MediaSessionManager mediaSessionManager, InfiniteSeekCache infiniteSeekCache,
      WatchingNowBus watchingNowBus, CollectorPlaybackUtil collectorPlaybackUtil,
      PlayableFactory playableFactory, PreviewManager previewManager,
      PlayableConverter playableConverter, PlaybackQueue playbackQueue,
      boolean hasPictureInPictureSupport, VastManager vastManager, VastFreeSeek vastFreeSeek,
      SourcePlayReporter sourcePlayReporter, SearchLastStateManager searchLastStateManager,
      SeekBarSegmentConverter segmentConverter, Preferences preferences,
      StringProvider stringProvider) {
    return new PlayerViewModel(channelEpgRepository, channelsRepository, mediaController, screenManagerBus, mainBus, timeInfo, pinInfo, mediaSessionManager, infiniteSeekCache, watchingNowBus, collectorPlaybackUtil, playableFactory, previewManager, playableConverter, playbackQueue, hasPictureInPictureSupport, vastManager, vastFreeSeek, sourcePlayReporter, searchLastStateManager, segmentConverter, preferences, stringProvider);
  }
}
