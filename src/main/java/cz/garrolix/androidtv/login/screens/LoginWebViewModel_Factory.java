/*
 * Creates LoginWebViewModel instances from six providers: user service, time info, remaining-time
 * formatter, smart-pair finish model, account util and preferences. On each get(), five of them
 * are resolved immediately. The smart-pair finish model is instead wrapped in a DoubleCheck lazy
 * and obtained only when the view model first calls get() on it. The constructor and create()
 * store providers without calling them.
 */
package cz.garrolix.androidtv.login.screens;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.util.RemainingTimeFormatter;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.repository.service.UserService;
import cz.garrolix.androidtv.login.SmartPairLoginFinishModel;
import cz.garrolix.androidtv.util.AccountUtil;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginWebViewModel_Factory implements Factory<LoginWebViewModel> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<RemainingTimeFormatter> remainingTimeFormatterProvider;

  /**
   * get() never calls this directly; it hands it to DoubleCheck, so resolution is deferred and
   * happens at most once per view model.
   */
  private final Provider<SmartPairLoginFinishModel> smartPairLoginFinishModelProvider;

  private final Provider<AccountUtil> accountUtilProvider;

  private final Provider<Preferences> preferencesProvider;

  public LoginWebViewModel_Factory(Provider<UserService> userServiceProvider,
      Provider<TimeInfo> timeInfoProvider,
      Provider<RemainingTimeFormatter> remainingTimeFormatterProvider,
      Provider<SmartPairLoginFinishModel> smartPairLoginFinishModelProvider,
      Provider<AccountUtil> accountUtilProvider, Provider<Preferences> preferencesProvider) {
    this.userServiceProvider = userServiceProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.remainingTimeFormatterProvider = remainingTimeFormatterProvider;
    this.smartPairLoginFinishModelProvider = smartPairLoginFinishModelProvider;
    this.accountUtilProvider = accountUtilProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LoginWebViewModel get() {
    // A new DoubleCheck is made on every call, so view models do not share a memoised smart-pair
    // model through this factory, although the provider's own scope may still return one object.
    return newInstance(userServiceProvider.get(), timeInfoProvider.get(), remainingTimeFormatterProvider.get(), DoubleCheck.lazy(smartPairLoginFinishModelProvider), accountUtilProvider.get(), preferencesProvider.get());
  }

  public static LoginWebViewModel_Factory create(Provider<UserService> userServiceProvider,
      Provider<TimeInfo> timeInfoProvider,
      Provider<RemainingTimeFormatter> remainingTimeFormatterProvider,
      Provider<SmartPairLoginFinishModel> smartPairLoginFinishModelProvider,
      Provider<AccountUtil> accountUtilProvider, Provider<Preferences> preferencesProvider) {
    return new LoginWebViewModel_Factory(userServiceProvider, timeInfoProvider, remainingTimeFormatterProvider, smartPairLoginFinishModelProvider, accountUtilProvider, preferencesProvider);
  }

  /**
   * Parameter order mirrors the LoginWebViewModel constructor; the Lazy parameter lets a caller
   * pass a deferred model of its own.
   */
  public static LoginWebViewModel newInstance(UserService userService, TimeInfo timeInfo,
      RemainingTimeFormatter remainingTimeFormatter,
      Lazy<SmartPairLoginFinishModel> smartPairLoginFinishModel, AccountUtil accountUtil,
      Preferences preferences) {
    return new LoginWebViewModel(userService, timeInfo, remainingTimeFormatter, smartPairLoginFinishModel, accountUtil, preferences);
  }
}
