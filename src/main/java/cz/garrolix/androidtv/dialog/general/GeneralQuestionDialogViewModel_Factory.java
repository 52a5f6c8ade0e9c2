/*
 * Builds GeneralQuestionDialogViewModel objects for Dagger from ten held providers. get resolves
 * six of them right away: app Context, Preferences, StringProvider, MainRxBus, ScreenManagerBus
 * and RestartUtil. It wraps the other four, MediaController, UserService, LoginService and
 * CleanUtilImpl, in DoubleCheck.lazy, so each is only created when the view model first calls get
 * on it. newInstance takes the same mix of plain and Lazy arguments and calls the constructor.
 */
package cz.garrolix.androidtv.dialog.general;

import android.content.Context;

import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.repository.service.UserService;
import cz.garrolix.androidtv.login.LoginService;
import cz.garrolix.androidtv.main.MainRxBus;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;
import cz.garrolix.androidtv.util.CleanUtilImpl;
import cz.garrolix.androidtv.util.RestartUtil;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeneralQuestionDialogViewModel_Factory implements Factory<GeneralQuestionDialogViewModel> {
  private final Provider<Context> appContextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  private final Provider<MediaController> mediaControllerProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<LoginService> loginServiceProvider;

  /**
   * Typed to the concrete CleanUtilImpl class, so the graph needs a binding for that class itself,
   * not only for an interface it implements.
   */
  private final Provider<CleanUtilImpl> cleanUtilProvider;

  private final Provider<RestartUtil> restartUtilProvider;

  public GeneralQuestionDialogViewModel_Factory(Provider<Context> appContextProvider,
      Provider<Preferences> preferencesProvider, Provider<StringProvider> stringProvider,
      Provider<MainRxBus> mainRxBusProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<MediaController> mediaControllerProvider, Provider<UserService> userServiceProvider,
      Provider<LoginService> loginServiceProvider, Provider<CleanUtilImpl> cleanUtilProvider,
      Provider<RestartUtil> restartUtilProvider) {
    this.appContextProvider = appContextProvider;
    this.preferencesProvider = preferencesProvider;
    this.stringProvider = stringProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.screenManagerBusProvider = screenManagerBusProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.userServiceProvider = userServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.cleanUtilProvider = cleanUtilProvider;
    this.restartUtilProvider = restartUtilProvider;
  }

  @Override
  public GeneralQuestionDialogViewModel get() {
    // Each DoubleCheck.lazy call returns a Lazy that calls provider.get at most once and then
    // returns the cached object, using double-checked locking for threads. For example, if the
    // view model never touches LoginService, no LoginService is built for it. A new Lazy is made
    // on every get, so two view models share a cached value only if the binding's scope already
    // does.
    return newInstance(appContextProvider.get(), preferencesProvider.get(), stringProvider.get(), mainRxBusProvider.get(), screenManagerBusProvider.get(), DoubleCheck.lazy(mediaControllerProvider), DoubleCheck.lazy(userServiceProvider), DoubleCheck.lazy(loginServiceProvider), DoubleCheck.lazy(cleanUtilProvider), restartUtilProvider.get());
  }

  /**
   * Only stores the providers. Nothing is resolved until get runs, so creating the factory is
   * cheap even when some bindings are costly.
   */
  public static GeneralQuestionDialogViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<Preferences> preferencesProvider, Provider<StringProvider> stringProvider,
      Provider<MainRxBus> mainRxBusProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<MediaController> mediaControllerProvider, Provider<UserService> userServiceProvider,
      Provider<LoginService> loginServiceProvider, Provider<CleanUtilImpl> cleanUtilProvider,
      Provider<RestartUtil> restartUtilProvider) {
    return new GeneralQuestionDialogViewModel_Factory(appContextProvider, preferencesProvider, stringProvider, mainRxBusProvider, screenManagerBusProvider, mediaControllerProvider, userServiceProvider, loginServiceProvider, cleanUtilProvider, restartUtilProvider);
  }

  /**
   * The arguments must stay in the constructor's order. The four Lazy parameters let a caller pass
   * wrappers that defer building those services, or pass already-resolved values wrapped in a
   * Lazy.
   */
  public static GeneralQuestionDialogViewModel newInstance(Context appContext,
      Preferences preferences, StringProvider stringProvider, MainRxBus mainRxBus,
      ScreenManagerBus screenManagerBus, Lazy<MediaController> mediaController,
      Lazy<UserService> userService, Lazy<LoginService> loginService,
      Lazy<CleanUtilImpl> cleanUtil, RestartUtil restartUtil) {
    return new GeneralQuestionDialogViewModel(appContext, preferences, stringProvider, mainRxBus, screenManagerBus, mediaController, userService, loginService, cleanUtil, restartUtil);
  }
}
