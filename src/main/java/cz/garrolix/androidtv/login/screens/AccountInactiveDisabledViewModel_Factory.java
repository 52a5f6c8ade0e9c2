/*
 * Builds AccountInactiveDisabledViewModel objects by combining five injected providers with a
 * DevicePairing supplied on each call. Unlike the plain factories, it implements no Factory
 * interface, and its get takes the pairing as an argument.
 * AccountInactiveDisabledViewModel_AccountInactiveDisabledViewModelFactory_Impl calls this get
 * from its create(DevicePairing). The EmailLoginModel is passed on as a Lazy, so its provider is
 * not queried until the view model first calls get() on that Lazy.
 */
package cz.garrolix.androidtv.login.screens;

import cz.garrolix.android.common.error.ErrorManager;
import cz.garrolix.android.entities.login.DevicePairing;
import cz.garrolix.android.repository.UserRepository;
import cz.garrolix.android.repository.service.UserService;
import cz.garrolix.androidtv.login.EmailLoginModel;
import cz.garrolix.androidtv.util.AccountUtil;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class AccountInactiveDisabledViewModel_Factory {
  /**
   * Despite the Lazy in its name, this is a plain Provider; get(DevicePairing) wraps it with
   * DoubleCheck.lazy.
   */
  private final Provider<EmailLoginModel> emailLoginModelLazyProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AccountUtil> accountUtilProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public AccountInactiveDisabledViewModel_Factory(
      Provider<EmailLoginModel> emailLoginModelLazyProvider,
      Provider<UserService> userServiceProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<AccountUtil> accountUtilProvider, Provider<ErrorManager> errorManagerProvider) {
    this.emailLoginModelLazyProvider = emailLoginModelLazyProvider;
    this.userServiceProvider = userServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.accountUtilProvider = accountUtilProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Each call makes a new Lazy wrapper, so caching through it lasts for one view model only. The
   * other four providers are resolved immediately, and devicePairing is placed third in the
   * constructor's argument list.
   */
  public AccountInactiveDisabledViewModel get(DevicePairing devicePairing) {
    return newInstance(DoubleCheck.lazy(emailLoginModelLazyProvider), userServiceProvider.get(), devicePairing, userRepositoryProvider.get(), accountUtilProvider.get(), errorManagerProvider.get());
  }

  public static AccountInactiveDisabledViewModel_Factory create(
      Provider<EmailLoginModel> emailLoginModelLazyProvider,
      Provider<UserService> userServiceProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<AccountUtil> accountUtilProvider, Provider<ErrorManager> errorManagerProvider) {
    return new AccountInactiveDisabledViewModel_Factory(emailLoginModelLazyProvider, userServiceProvider, userRepositoryProvider, accountUtilProvider, errorManagerProvider);
  }

  /**
   * Passes devicePairing through unchanged, with no null check here.
   */
  public static AccountInactiveDisabledViewModel newInstance(
      Lazy<EmailLoginModel> emailLoginModelLazy, UserService userService,
      DevicePairing devicePairing, UserRepository userRepository, AccountUtil accountUtil,
      ErrorManager errorManager) {
    return new AccountInactiveDisabledViewModel(emailLoginModelLazy, userService, devicePairing, userRepository, accountUtil, errorManager);
  }
}
