/*
 * Builds LoginSharedViewModel objects from a preferences provider and an app-update-check
 * provider. get() resolves both providers and passes the values to newInstance, so each view model
 * receives whatever instances the providers return at that moment. create() only stores the
 * providers and builds nothing.
 */
package cz.garrolix.androidtv.login.screens;

import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil;
import cz.garrolix.android.repository.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginSharedViewModel_Factory implements Factory<LoginSharedViewModel> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider;

  public LoginSharedViewModel_Factory(Provider<Preferences> preferencesProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider) {
    this.preferencesProvider = preferencesProvider;
    this.appUpdateCheckUtilProvider = appUpdateCheckUtilProvider;
  }

  @Override
  public LoginSharedViewModel get() {
    // Both dependencies are fetched before construction; neither is deferred through a Lazy,
    // unlike the email and smart-pair models in the other factories.
    return newInstance(preferencesProvider.get(), appUpdateCheckUtilProvider.get());
  }

  public static LoginSharedViewModel_Factory create(Provider<Preferences> preferencesProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider) {
    return new LoginSharedViewModel_Factory(preferencesProvider, appUpdateCheckUtilProvider);
  }

  public static LoginSharedViewModel newInstance(Preferences preferences,
      AppUpdateCheckUtil appUpdateCheckUtil) {
    return new LoginSharedViewModel(preferences, appUpdateCheckUtil);
  }
}
