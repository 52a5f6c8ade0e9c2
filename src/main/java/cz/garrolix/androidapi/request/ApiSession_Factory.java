/*
 * Creates ApiSession objects for Dagger from an AccountManager, an account type String and a
 * StvAuthenticatorCache, each held as a provider. get resolves all three and hands them to
 * newInstance, which calls the ApiSession constructor; create and the public constructor only
 * store the providers.
 */
package cz.garrolix.androidapi.request;

import android.accounts.AccountManager;

import cz.garrolix.androidapi.util.StvAuthenticatorCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiSession_Factory implements Factory<ApiSession> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<String> accountTypeProvider;

  private final Provider<StvAuthenticatorCache> stvAuthenticatorCacheProvider;

  public ApiSession_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<String> accountTypeProvider,
      Provider<StvAuthenticatorCache> stvAuthenticatorCacheProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.accountTypeProvider = accountTypeProvider;
    this.stvAuthenticatorCacheProvider = stvAuthenticatorCacheProvider;
  }

  @Override
  public ApiSession get() {
    // All three providers are called on every get, in argument order, and this factory keeps no
    // session state between calls.
    return newInstance(accountManagerProvider.get(), accountTypeProvider.get(), stvAuthenticatorCacheProvider.get());
  }

  public static ApiSession_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<String> accountTypeProvider,
      Provider<StvAuthenticatorCache> stvAuthenticatorCacheProvider) {
    return new ApiSession_Factory(accountManagerProvider, accountTypeProvider, stvAuthenticatorCacheProvider);
  }

  public static ApiSession newInstance(AccountManager accountManager, String accountType,
      StvAuthenticatorCache stvAuthenticatorCache) {
    return new ApiSession(accountManager, accountType, stvAuthenticatorCache);
  }
}
