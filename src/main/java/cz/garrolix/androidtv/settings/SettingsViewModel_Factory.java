/*
 * Builds SettingsViewModel instances for Dagger by holding one Provider for each of the view
 * model's seventeen dependencies. A caller first obtains the factory through create() or the
 * constructor, which only stores the Providers; nothing is resolved until get() runs. Each get()
 * call resolves every Provider in turn and passes the results to newInstance, which calls the
 * SettingsViewModel constructor, so every call yields a new view model. Because newInstance is
 * static and takes plain values, a view model can also be built with chosen dependencies and no
 * Providers at all.
 */
package cz.garrolix.androidtv.settings;

import android.content.Context;

import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.common.media.subtitles.SubtitleConfigurationManager;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.MiscRepository;
import cz.garrolix.android.repository.TimeShiftRepository;
import cz.garrolix.android.repository.channel.ChannelRepository;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.androidapi.Api;
import cz.garrolix.androidapi.request.ApiSession;
import cz.garrolix.androidtv.main.MainRxBus;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;
import cz.garrolix.androidtv.settings.data.SettingsProvider;
import cz.garrolix.androidtv.util.AccountUtil;
import cz.garrolix.androidtv.util.ConsecutiveClickHelper;
import cz.garrolix.androidtv.util.DebugModeUtil;
import cz.garrolix.androidtv.util.RestartUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  // Supplies a SettingsProvider object, so settingsProvider.get() returns that object, not a
  // settings value; the newInstance parameter with the same name is the resolved object.
  private final Provider<SettingsProvider> settingsProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<RestartUtil> restartUtilProvider;

  private final Provider<AccountUtil> accountUtilProvider;

  private final Provider<MiscRepository> miscRepositoryProvider;

  // A Provider of StringProvider: get() returns the StringProvider that the view model receives.
  private final Provider<StringProvider> stringProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<TimeShiftRepository> timeShiftRepositoryProvider;

  private final Provider<SubtitleConfigurationManager> subtitleConfigurationManagerProvider;

  private final Provider<ApiSession> apiSessionProvider;

  private final Provider<MediaController> mediaControllerProvider;

  private final Provider<DebugModeUtil> debugModeUtilProvider;

  private final Provider<ConsecutiveClickHelper> debugModeClickHelperProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<Api> apiProvider;

  // Stores all seventeen Providers without checks or resolution; a null Provider fails only later,
  // when get() calls get() on it.
  public SettingsViewModel_Factory(Provider<Context> appContextProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<SettingsProvider> settingsProvider, Provider<Preferences> preferencesProvider,
      Provider<RestartUtil> restartUtilProvider, Provider<AccountUtil> accountUtilProvider,
      Provider<MiscRepository> miscRepositoryProvider,
      Provider<StringProvider> stringProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<TimeShiftRepository> timeShiftRepositoryProvider,
      Provider<SubtitleConfigurationManager> subtitleConfigurationManagerProvider,
      Provider<ApiSession> apiSessionProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<DebugModeUtil> debugModeUtilProvider,
      Provider<ConsecutiveClickHelper> debugModeClickHelperProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<Api> apiProvider) {
    this.appContextProvider = appContextProvider;
    this.screenManagerBusProvider = screenManagerBusProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
    this.restartUtilProvider = restartUtilProvider;
    this.accountUtilProvider = accountUtilProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.stringProvider = stringProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.timeShiftRepositoryProvider = timeShiftRepositoryProvider;
    this.subtitleConfigurationManagerProvider = subtitleConfigurationManagerProvider;
    this.apiSessionProvider = apiSessionProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.debugModeUtilProvider = debugModeUtilProvider;
    this.debugModeClickHelperProvider = debugModeClickHelperProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Java evaluates these arguments left to right, so the Providers are resolved in field order.
    // If one throws, the ones before it have already run, and no view model is returned.
    return newInstance(appContextProvider.get(), screenManagerBusProvider.get(), settingsProvider.get(), preferencesProvider.get(), restartUtilProvider.get(), accountUtilProvider.get(), miscRepositoryProvider.get(), stringProvider.get(), channelRepositoryProvider.get(), timeShiftRepositoryProvider.get(), subtitleConfigurationManagerProvider.get(), apiSessionProvider.get(), mediaControllerProvider.get(), debugModeUtilProvider.get(), debugModeClickHelperProvider.get(), mainRxBusProvider.get(), apiProvider.get());
  }

  // Returns a new factory on each call, forwarding the seventeen Providers to the constructor in
  // the same order.
  public static SettingsViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<SettingsProvider> settingsProvider, Provider<Preferences> preferencesProvider,
      Provider<RestartUtil> restartUtilProvider, Provider<AccountUtil> accountUtilProvider,
      Provider<MiscRepository> miscRepositoryProvider,
      Provider<StringProvider> stringProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<TimeShiftRepository> timeShiftRepositoryProvider,
      Provider<SubtitleConfigurationManager> subtitleConfigurationManagerProvider,
      Provider<ApiSession> apiSessionProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<DebugModeUtil> debugModeUtilProvider,
      Provider<ConsecutiveClickHelper> debugModeClickHelperProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<Api> apiProvider) {
    return new SettingsViewModel_Factory(appContextProvider, screenManagerBusProvider, settingsProvider, preferencesProvider, restartUtilProvider, accountUtilProvider, miscRepositoryProvider, stringProvider, channelRepositoryProvider, timeShiftRepositoryProvider, subtitleConfigurationManagerProvider, apiSessionProvider, mediaControllerProvider, debugModeUtilProvider, debugModeClickHelperProvider, mainRxBusProvider, apiProvider);
  }

  // Takes resolved values in the exact order of the SettingsViewModel constructor parameters;
  // get() depends on this order matching its own argument list.
  public static SettingsViewModel newInstance(Context appContext,
      ScreenManagerBus screenManagerBus, SettingsProvider settingsProvider,
      Preferences preferences, RestartUtil restartUtil, AccountUtil accountUtil,
      MiscRepository miscRepository, StringProvider stringProvider,
      ChannelRepository channelRepository, TimeShiftRepository timeShiftRepository,
      SubtitleConfigurationManager subtitleConfigurationManager, ApiSession apiSession,
      MediaController mediaController, DebugModeUtil debugModeUtil,
      ConsecutiveClickHelper debugModeClickHelper, MainRxBus mainRxBus, Api api) {
    return new SettingsViewModel(appContext, screenManagerBus, settingsProvider, preferences, restartUtil, accountUtil, miscRepository, stringProvider, channelRepository, timeShiftRepository, subtitleConfigurationManager, apiSession, mediaController, debugModeUtil, debugModeClickHelper, mainRxBus, api);
  }
}
