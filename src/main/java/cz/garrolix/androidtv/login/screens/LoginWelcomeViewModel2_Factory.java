/*
 * Builds LoginWelcomeViewModel2 objects from six providers: the application Context, NetworkUtil,
 * UserService, AccountUtil, GooglePlayStoreUtil and AppLauncher. The constructor and the static
 * create only store the providers. get then pulls one value from each, in the order of the view
 * model's constructor parameters, and hands them to newInstance, which holds the only call to that
 * constructor. newInstance can also be called on its own when the six values are already resolved.
 */
package cz.garrolix.androidtv.login.screens;

import android.content.Context;

import cz.garrolix.android.repository.service.UserService;
import cz.garrolix.androidtv.util.AccountUtil;
import cz.garrolix.androidtv.util.AppLauncher;
import cz.garrolix.androidtv.util.GooglePlayStoreUtil;
import cz.garrolix.androidtv.util.NetworkUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginWelcomeViewModel2_Factory implements Factory<LoginWelcomeViewModel2> {
  private final Provider<Context> appContextProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<AccountUtil> accountUtilProvider;

  private final Provider<GooglePlayStoreUtil> googlePlayStoreUtilProvider;

  private final Provider<AppLauncher> appLauncherProvider;

  public LoginWelcomeViewModel2_Factory(Provider<Context> appContextProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<UserService> userServiceProvider,
      Provider<AccountUtil> accountUtilProvider,
      Provider<GooglePlayStoreUtil> googlePlayStoreUtilProvider,
      Provider<AppLauncher> appLauncherProvider) {
    this.appContextProvider = appContextProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.userServiceProvider = userServiceProvider;
    this.accountUtilProvider = accountUtilProvider;
    this.googlePlayStoreUtilProvider = googlePlayStoreUtilProvider;
    this.appLauncherProvider = appLauncherProvider;
  }

  @Override
  public LoginWelcomeViewModel2 get() {
    // No caching happens here: two calls return two separate view models, each built from whatever
    // the providers return at that moment.
    return newInstance(appContextProvider.get(), networkUtilProvider.get(), userServiceProvider.get(), accountUtilProvider.get(), googlePlayStoreUtilProvider.get(), appLauncherProvider.get());
  }

  public static LoginWelcomeViewModel2_Factory create(Provider<Context> appContextProvider,
      Provider<NetworkUtil> networkUtilProvider, Provider<UserService> userServiceProvider,
      Provider<AccountUtil> accountUtilProvider,
      Provider<GooglePlayStoreUtil> googlePlayStoreUtilProvider,
      Provider<AppLauncher> appLauncherProvider) {
    return new LoginWelcomeViewModel2_Factory(appContextProvider, networkUtilProvider, userServiceProvider, accountUtilProvider, googlePlayStoreUtilProvider, appLauncherProvider);
  }

  // Adds no checks of its own, so a null argument goes straight into the view model constructor;
  // the arguments are positional and must stay in the constructor's order.
  public static LoginWelcomeViewModel2 newInstance(Context appContext, NetworkUtil networkUtil,
      UserService userService, AccountUtil accountUtil, GooglePlayStoreUtil googlePlayStoreUtil,
      AppLauncher appLauncher) {
    return new LoginWelcomeViewModel2(appContext, networkUtil, userService, accountUtil, googlePlayStoreUtil, appLauncher);
  }
}
