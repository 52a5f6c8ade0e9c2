/*
 * Dagger factory that assembles a HomeScreenViewModel from eleven collaborators: channel and
 * content repositories, preferences, PIN info, heartbeat, alert and invalidation services, a
 * marketing-message reporter, a detail resolver and the screen-manager bus. create and the
 * constructor only store providers. get resolves all eleven in one pass and hands them to
 * newInstance, which passes them by position to the view model constructor.
 * HomeScreenViewModel_HiltModules then registers the view model under its class-name key.
 */
package cz.garrolix.androidtv.homescreen;

import cz.garrolix.android.collector.reporter.MarketingMessageActionReporter;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.android.repository.ContentRepository;
import cz.garrolix.android.repository.alert.AlertManager;
import cz.garrolix.android.repository.channel.ChannelRepository;
import cz.garrolix.android.repository.messages.HeartBeatManager;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.repository.service.InvalidationService;
import cz.garrolix.androidtv.detail.DetailResolver;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeScreenViewModel_Factory implements Factory<HomeScreenViewModel> {
  /**
   * The eleven provider fields are listed in the same order as the view model's constructor
   * parameters, and every method here depends on that order.
   */
  private final Provider<ChannelRepository> channelsRepositoryProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<HeartBeatManager> heartBeatManagerProvider;

  private final Provider<MarketingMessageActionReporter> marketingMessageActionReporterProvider;

  private final Provider<AlertManager> alertManagerProvider;

  private final Provider<InvalidationService> invalidationServiceProvider;

  private final Provider<DetailResolver> detailResolverProvider;

  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  /**
   * Stores the providers without calling them, so creating the factory creates none of the
   * dependencies.
   */
  public HomeScreenViewModel_Factory(Provider<ChannelRepository> channelsRepositoryProvider,
      Provider<PlayableFactory> playableFactoryProvider, Provider<Preferences> preferencesProvider,
      Provider<ContentRepository> contentRepositoryProvider, Provider<PinInfo> pinInfoProvider,
      Provider<HeartBeatManager> heartBeatManagerProvider,
      Provider<MarketingMessageActionReporter> marketingMessageActionReporterProvider,
      Provider<AlertManager> alertManagerProvider,
      Provider<InvalidationService> invalidationServiceProvider,
      Provider<DetailResolver> detailResolverProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider) {
    this.channelsRepositoryProvider = channelsRepositoryProvider;
    this.playableFactoryProvider = playableFactoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.heartBeatManagerProvider = heartBeatManagerProvider;
    this.marketingMessageActionReporterProvider = marketingMessageActionReporterProvider;
    this.alertManagerProvider = alertManagerProvider;
    this.invalidationServiceProvider = invalidationServiceProvider;
    this.detailResolverProvider = detailResolverProvider;
    this.screenManagerBusProvider = screenManagerBusProvider;
  }

  @Override
  public HomeScreenViewModel get() {
    // Calls get on all eleven providers, left to right, before construction; if any provider
    // throws, no HomeScreenViewModel is created. Adding a dependency means updating the fields,
    // constructor, create, get and newInstance together.
    return newInstance(channelsRepositoryProvider.get(), playableFactoryProvider.get(), preferencesProvider.get(), contentRepositoryProvider.get(), pinInfoProvider.get(), heartBeatManagerProvider.get(), marketingMessageActionReporterProvider.get(), alertManagerProvider.get(), invalidationServiceProvider.get(), detailResolverProvider.get(), screenManagerBusProvider.get());
  }

  /**
   * Static entry point for obtaining the factory; it passes the providers unchanged to the
   * constructor.
   */
  public static HomeScreenViewModel_Factory create(
      Provider<ChannelRepository> channelsRepositoryProvider,
      Provider<PlayableFactory> playableFactoryProvider, Provider<Preferences> preferencesProvider,
      Provider<ContentRepository> contentRepositoryProvider, Provider<PinInfo> pinInfoProvider,
      Provider<HeartBeatManager> heartBeatManagerProvider,
      Provider<MarketingMessageActionReporter> marketingMessageActionReporterProvider,
      Provider<AlertManager> alertManagerProvider,
      Provider<InvalidationService> invalidationServiceProvider,
      Provider<DetailResolver> detailResolverProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider) {
    return new HomeScreenViewModel_Factory(channelsRepositoryProvider, playableFactoryProvider, preferencesProvider, contentRepositoryProvider, pinInfoProvider, heartBeatManagerProvider, marketingMessageActionReporterProvider, alertManagerProvider, invalidationServiceProvider, detailResolverProvider, screenManagerBusProvider);
  }

  /**
   * Lets a caller that already holds concrete instances build the view model directly, without
   * providers; get delegates here, so construction happens in one place.
   */
  public static HomeScreenViewModel newInstance(ChannelRepository channelsRepository,
      PlayableFactory playableFactory, Preferences preferences,
      ContentRepository contentRepository, PinInfo pinInfo, HeartBeatManager heartBeatManager,
      MarketingMessageActionReporter marketingMessageActionReporter, AlertManager alertManager,
      InvalidationService invalidationService, DetailResolver detailResolver,
      ScreenManagerBus screenManagerBus) {
    return new HomeScreenViewModel(channelsRepository, playableFactory, preferences, contentRepository, pinInfo, heartBeatManager, marketingMessageActionReporter, alertManager, invalidationService, detailResolver, screenManagerBus);
  }
}
