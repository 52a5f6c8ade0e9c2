/*
 * Builds MainActivityViewModel objects from seventeen providers. They cover the application
 * Context; the channel, settings, misc, home screen and EPG repositories; pin locking and time;
 * playable loading and creation; the screen manager bus; a Fire TV checker; strings; app update
 * checks; the user service; alerts; and preferences. get asks each provider for one value, in a
 * fixed order that mirrors the view model constructor, and passes them to newInstance, which holds
 * the only call to that constructor. create is a static route to the factory constructor, taking
 * the same arguments in the same order.
 */
package cz.garrolix.androidtv.main;

import android.content.Context;

import cz.garrolix.android.common.time.TimeUtil;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.android.repository.HomeScreenRepository;
import cz.garrolix.android.repository.MiscRepository;
import cz.garrolix.android.repository.SettingsRepository;
import cz.garrolix.android.repository.alert.AlertManager;
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil;
import cz.garrolix.android.repository.channel.ChannelRepository;
import cz.garrolix.android.repository.epg.EpgRepository;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.repository.service.PinLockManager;
import cz.garrolix.android.repository.service.UserServiceUtil;
import cz.garrolix.androidtv.app.FireTvChecker;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;
import cz.garrolix.androidtv.util.PlayableLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  // All provider fields are final and set once in the constructor, so a given factory always
  // builds from the same set of providers.
  private final Provider<Context> appContextProvider;

  private final Provider<ChannelRepository> channelsRepositoryProvider;

  private final Provider<PinLockManager> pinLockManagerProvider;

  private final Provider<TimeUtil> timeUtilProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<MiscRepository> miscRepositoryProvider;

  private final Provider<HomeScreenRepository> homeScreenRepositoryProvider;

  private final Provider<EpgRepository> epgRepositoryProvider;

  private final Provider<PlayableLoader> playableLoaderProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  private final Provider<FireTvChecker> fireTvCheckerProvider;

  // Unlike its neighbours, this field has no Provider suffix, but it is still a Provider of
  // StringProvider, so calling get on it returns the StringProvider itself.
  private final Provider<StringProvider> stringProvider;

  private final Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider;

  private final Provider<UserServiceUtil> userServiceUtilProvider;

  private final Provider<AlertManager> alertManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  // Each Provider type here appears exactly once, and Provider generics are invariant, so passing
  // two providers in swapped positions fails to compile instead of silently mixing them up.
  public MainActivityViewModel_Factory(Provider<Context> appContextProvider,
      Provider<ChannelRepository> channelsRepositoryProvider,
      Provider<PinLockManager> pinLockManagerProvider, Provider<TimeUtil> timeUtilProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<MiscRepository> miscRepositoryProvider,
      Provider<HomeScreenRepository> homeScreenRepositoryProvider,
      Provider<EpgRepository> epgRepositoryProvider,
      Provider<PlayableLoader> playableLoaderProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<FireTvChecker> fireTvCheckerProvider, Provider<StringProvider> stringProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider,
      Provider<UserServiceUtil> userServiceUtilProvider,
      Provider<AlertManager> alertManagerProvider, Provider<Preferences> preferencesProvider) {
    // Only stores references; no provider is called yet, so building the factory cannot fail
    // because some dependency is unavailable.
    this.appContextProvider = appContextProvider;
    this.channelsRepositoryProvider = channelsRepositoryProvider;
    this.pinLockManagerProvider = pinLockManagerProvider;
    this.timeUtilProvider = timeUtilProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.homeScreenRepositoryProvider = homeScreenRepositoryProvider;
    this.epgRepositoryProvider = epgRepositoryProvider;
    this.playableLoaderProvider = playableLoaderProvider;
    this.playableFactoryProvider = playableFactoryProvider;
    this.screenManagerBusProvider = screenManagerBusProvider;
    this.fireTvCheckerProvider = fireTvCheckerProvider;
    this.stringProvider = stringProvider;
    this.appUpdateCheckUtilProvider = appUpdateCheckUtilProvider;
    this.userServiceUtilProvider = userServiceUtilProvider;
    this.alertManagerProvider = alertManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Java evaluates the arguments left to right, and every provider is resolved before the view
    // model exists. So if epgRepositoryProvider, the eighth, throws, the first seven have already
    // been called, the last nine never are, and no view model is created. Values are fetched fresh
    // on each call; whether any of them is shared depends on its binding.
    return newInstance(appContextProvider.get(), channelsRepositoryProvider.get(), pinLockManagerProvider.get(), timeUtilProvider.get(), settingsRepositoryProvider.get(), miscRepositoryProvider.get(), homeScreenRepositoryProvider.get(), epgRepositoryProvider.get(), playableLoaderProvider.get(), playableFactoryProvider.get(), screenManagerBusProvider.get(), fireTvCheckerProvider.get(), stringProvider.get(), appUpdateCheckUtilProvider.get(), userServiceUtilProvider.get(), alertManagerProvider.get(), preferencesProvider.get());
  }

  public static MainActivityViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<ChannelRepository> channelsRepositoryProvider,
      Provider<PinLockManager> pinLockManagerProvider, Provider<TimeUtil> timeUtilProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<MiscRepository> miscRepositoryProvider,
      Provider<HomeScreenRepository> homeScreenRepositoryProvider,
      Provider<EpgRepository> epgRepositoryProvider,
      Provider<PlayableLoader> playableLoaderProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<FireTvChecker> fireTvCheckerProvider, Provider<StringProvider> stringProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider,
      Provider<UserServiceUtil> userServiceUtilProvider,
      Provider<AlertManager> alertManagerProvider, Provider<Preferences> preferencesProvider) {
    // Same effect as the constructor: returns a new factory wrapping the given providers, with
    // nothing resolved yet.
    return new MainActivityViewModel_Factory(appContextProvider, channelsRepositoryProvider, pinLockManagerProvider, timeUtilProvider, settingsRepositoryProvider, miscRepositoryProvider, homeScreenRepositoryProvider, epgRepositoryProvider, playableLoaderProvider, playableFactoryProvider, screenManagerBusProvider, fireTvCheckerProvider, stringProvider, appUpdateCheckUtilProvider, userServiceUtilProvider, alertManagerProvider, preferencesProvider);
  }

  // Takes already-resolved values, so a view model can be built without any providers. It adds no
  // checks, so a null argument passes straight into the constructor.
  public static MainActivityViewModel newInstance(Context appContext,
      ChannelRepository channelsRepository, PinLockManager pinLockManager, TimeUtil timeUtil,
      SettingsRepository settingsRepository, MiscRepository miscRepository,
      HomeScreenRepository homeScreenRepository, EpgRepository epgRepository,
      PlayableLoader playableLoader, PlayableFactory playableFactory,
      ScreenManagerBus screenManagerBus, FireTvChecker fireTvChecker, StringProvider stringProvider,
      AppUpdateCheckUtil appUpdateCheckUtil, UserServiceUtil userServiceUtil,
      AlertManager alertManager, Preferences preferences) {
    // Argument order must stay aligned with the MainActivityViewModel constructor parameters.
    return new MainActivityViewModel(appContext, channelsRepository, pinLockManager, timeUtil, settingsRepository, miscRepository, homeScreenRepository, epgRepository, playableLoader, playableFactory, screenManagerBus, fireTvChecker, stringProvider, appUpdateCheckUtil, userServiceUtil, alertManager, preferences);
  }
}
