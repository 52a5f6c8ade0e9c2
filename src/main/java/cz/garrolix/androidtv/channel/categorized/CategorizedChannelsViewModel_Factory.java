/*
 * Builds CategorizedChannelsViewModel instances from nine stored providers. get() pulls one value
 * from each provider and passes them, in constructor order, to newInstance, which calls the
 * constructor. create only wraps the providers in a new factory. Because get() constructs a view
 * model on every call, any reuse of one instance has to happen in whatever calls get(), not here.
 */
package cz.garrolix.androidtv.channel.categorized;

import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.common.util.PinBus;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.android.repository.ContentRepository;
import cz.garrolix.android.repository.channel.ChannelRepository;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.androidtv.detail.DetailResolver;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategorizedChannelsViewModel_Factory implements Factory<CategorizedChannelsViewModel> {
  /**
   * Fields follow the order of the view model's constructor parameters, which is also the order in
   * which get() reads them.
   */
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  private final Provider<PinBus> pinBusProvider;

  private final Provider<MediaController> mediaControllerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<DetailResolver> detailResolverProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public CategorizedChannelsViewModel_Factory(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<PlayableFactory> playableFactoryProvider, Provider<PinInfo> pinInfoProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider, Provider<PinBus> pinBusProvider,
      Provider<MediaController> mediaControllerProvider, Provider<Preferences> preferencesProvider,
      Provider<DetailResolver> detailResolverProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.playableFactoryProvider = playableFactoryProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.screenManagerBusProvider = screenManagerBusProvider;
    this.pinBusProvider = pinBusProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.preferencesProvider = preferencesProvider;
    this.detailResolverProvider = detailResolverProvider;
  }

  /**
   * Every call reads all nine providers once, in field order, and returns a new view model. A
   * provider that throws stops construction before the constructor runs.
   */
  @Override
  public CategorizedChannelsViewModel get() {
    return newInstance(channelRepositoryProvider.get(), contentRepositoryProvider.get(), playableFactoryProvider.get(), pinInfoProvider.get(), screenManagerBusProvider.get(), pinBusProvider.get(), mediaControllerProvider.get(), preferencesProvider.get(), detailResolverProvider.get());
  }

  /**
   * Each call returns a new factory over the given providers; separate factories share nothing.
   */
  public static CategorizedChannelsViewModel_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<PlayableFactory> playableFactoryProvider, Provider<PinInfo> pinInfoProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider, Provider<PinBus> pinBusProvider,
      Provider<MediaController> mediaControllerProvider, Provider<Preferences> preferencesProvider,
      Provider<DetailResolver> detailResolverProvider) {
    return new CategorizedChannelsViewModel_Factory(channelRepositoryProvider, contentRepositoryProvider, playableFactoryProvider, pinInfoProvider, screenManagerBusProvider, pinBusProvider, mediaControllerProvider, preferencesProvider, detailResolverProvider);
  }

  /**
   * Public so that code holding concrete dependencies can build the view model without providers.
   * The parameters map one to one onto the view model constructor.
   */
  public static CategorizedChannelsViewModel newInstance(ChannelRepository channelRepository,
      ContentRepository contentRepository, PlayableFactory playableFactory, PinInfo pinInfo,
      ScreenManagerBus screenManagerBus, PinBus pinBus, MediaController mediaController,
      Preferences preferences, DetailResolver detailResolver) {
    return new CategorizedChannelsViewModel(channelRepository, contentRepository, playableFactory, pinInfo, screenManagerBus, pinBus, mediaController, preferences, detailResolver);
  }
}
