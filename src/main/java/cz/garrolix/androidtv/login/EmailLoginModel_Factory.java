/*
 * Builds EmailLoginModel objects from a UserService, a UserRepository and the platform
 * AccountManager. The three providers are stored once. Each get() draws one value from each
 * provider, service first, and passes them to newInstance, which calls the model constructor.
 * Every get() builds a new model unless the caller keeps the result.
 */
package cz.garrolix.androidtv.login;

import android.accounts.AccountManager;

import cz.garrolix.android.repository.UserRepository;
import cz.garrolix.android.repository.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailLoginModel_Factory implements Factory<EmailLoginModel> {
  /**
   * Holds the UserService provider; its value becomes the model's authService constructor
   * argument.
   */
  private final Provider<UserService> authServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public EmailLoginModel_Factory(Provider<UserService> authServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.authServiceProvider = authServiceProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public EmailLoginModel get() {
    return newInstance(authServiceProvider.get(), userRepositoryProvider.get(), accountManagerProvider.get());
  }

  public static EmailLoginModel_Factory create(Provider<UserService> authServiceProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new EmailLoginModel_Factory(authServiceProvider, userRepositoryProvider, accountManagerProvider);
  }

  public static EmailLoginModel newInstance(UserService authService,
      UserRepository userRepository, AccountManager accountManager) {
    return new EmailLoginModel(authService, userRepository, accountManager);
  }
}
