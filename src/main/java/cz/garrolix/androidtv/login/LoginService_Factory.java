/*
 * Builds LoginService objects for Dagger from an AccountManager provider and a Preferences
 * provider. Each get() resolves both providers and passes the results to newInstance, which calls
 * the LoginService constructor, so every call yields a new LoginService.
 */
package cz.garrolix.androidtv.login;

import android.accounts.AccountManager;

import cz.garrolix.android.repository.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginService_Factory implements Factory<LoginService> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  public LoginService_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<Preferences> preferencesProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LoginService get() {
    return newInstance(accountManagerProvider.get(), preferencesProvider.get());
  }

  public static LoginService_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<Preferences> preferencesProvider) {
    return new LoginService_Factory(accountManagerProvider, preferencesProvider);
  }

  /**
   * Static construction path for callers that already hold an AccountManager and a Preferences,
   * with no providers involved.
   */
  public static LoginService newInstance(AccountManager accountManager, Preferences preferences) {
    return new LoginService(accountManager, preferences);
  }
}
