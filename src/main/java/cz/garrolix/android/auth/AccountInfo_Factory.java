/*
 * Builds AccountInfo objects for the dependency graph. get() resolves an AccountManager and a
 * device-id key string from the two stored providers and passes them to newInstance, which calls
 * the AccountInfo constructor. The static create() and the public constructor are equivalent ways
 * to store the providers.
 */
package cz.garrolix.android.auth;

import android.accounts.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountInfo_Factory implements Factory<AccountInfo> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<String> argDeviceIdKeyProvider;

  public AccountInfo_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<String> argDeviceIdKeyProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.argDeviceIdKeyProvider = argDeviceIdKeyProvider;
  }

  @Override
  public AccountInfo get() {
    // Each call resolves both providers again and returns a new AccountInfo.
    return newInstance(accountManagerProvider.get(), argDeviceIdKeyProvider.get());
  }

  public static AccountInfo_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<String> argDeviceIdKeyProvider) {
    return new AccountInfo_Factory(accountManagerProvider, argDeviceIdKeyProvider);
  }

  public static AccountInfo newInstance(AccountManager accountManager, String argDeviceIdKey) {
    return new AccountInfo(accountManager, argDeviceIdKey);
  }
}
