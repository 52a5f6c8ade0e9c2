/*
 * Builds ChannelListViewModel objects from seven Providers. get pulls one value from each Provider
 * and passes them to newInstance, which calls the view model's constructor with a fixed argument
 * order. create only wraps the Providers in a new factory. Every get call constructs a new view
 * model, so any reuse of one instance is decided by whoever holds this factory.
 */
package cz.garrolix.androidtv.channel.list;

import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.entities.playable.PlayableConverter;
import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.android.repository.channel.ChannelRepository;
import cz.garrolix.android.repository.epg.ChannelEpgRepository;
import cz.garrolix.androidtv.main.screenmanager.ScreenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelListViewModel_Factory implements Factory<ChannelListViewModel> {
  /**
   * Providers are kept until get is called; none is read during construction.
   */
  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<ChannelRepository> channelsRepositoryProvider;

  private final Provider<ChannelEpgRepository> channelEpgRepositoryProvider;

  private final Provider<MediaController> mediaControllerProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  private final Provider<ScreenManager> screenManagerProvider;

  private final Provider<PlayableConverter> playableConverterProvider;

  public ChannelListViewModel_Factory(Provider<TimeInfo> timeInfoProvider,
      Provider<ChannelRepository> channelsRepositoryProvider,
      Provider<ChannelEpgRepository> channelEpgRepositoryProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<ScreenManager> screenManagerProvider,
      Provider<PlayableConverter> playableConverterProvider) {
    this.timeInfoProvider = timeInfoProvider;
    this.channelsRepositoryProvider = channelsRepositoryProvider;
    this.channelEpgRepositoryProvider = channelEpgRepositoryProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.playableFactoryProvider = playableFactoryProvider;
    this.screenManagerProvider = screenManagerProvider;
    this.playableConverterProvider = playableConverterProvider;
  }

  /**
   * Each call reads every Provider once and returns a new view model. A Provider that throws stops
   * the build before the view model exists.
   */
  @Override
  public ChannelListViewModel get() {
    // Arguments are fetched from left to right in the constructor's parameter order.
    return newInstance(timeInfoProvider.get(), channelsRepositoryProvider.get(), channelEpgRepositoryProvider.get(), mediaControllerProvider.get(), playableFactoryProvider.get(), screenManagerProvider.get(), playableConverterProvider.get());
  }

  /**
   * Returns a new factory per call; the Providers are stored, not invoked.
   */
  public static ChannelListViewModel_Factory create(Provider<TimeInfo> timeInfoProvider,
      Provider<ChannelRepository> channelsRepositoryProvider,
      Provider<ChannelEpgRepository> channelEpgRepositoryProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<ScreenManager> screenManagerProvider,
      Provider<PlayableConverter> playableConverterProvider) {
    return new ChannelListViewModel_Factory(timeInfoProvider, channelsRepositoryProvider, channelEpgRepositoryProvider, mediaControllerProvider, playableFactoryProvider, screenManagerProvider, playableConverterProvider);
  }

  /**
   * Builds a view model from ready values without Providers. Argument order mirrors the
   * ChannelListViewModel constructor, and because all seven types differ, a reordering fails to
   * compile instead of binding a value to the wrong parameter.
   */
  public static ChannelListViewModel newInstance(TimeInfo timeInfo,
      ChannelRepository channelsRepository, ChannelEpgRepository channelEpgRepository,
      MediaController mediaController, PlayableFactory playableFactory,
      ScreenManager screenManager, PlayableConverter playableConverter) {
    return new ChannelListViewModel(timeInfo, channelsRepository, channelEpgRepository, mediaController, playableFactory, screenManager, playableConverter);
  }
}
