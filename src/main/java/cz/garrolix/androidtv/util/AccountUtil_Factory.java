/*
 * Supplies AccountUtil objects to the dependency graph. The five providers given to create or the
 * constructor are stored, and each get() call asks every provider for its current value and passes
 * the five values to newInstance, which calls the AccountUtil constructor. Whether those
 * dependencies are shared or fresh is up to the providers; the factory keeps no other state.
 */
package cz.garrolix.androidtv.util;

import android.accounts.AccountManager;

import cz.garrolix.android.collector.CollectorApi;
import cz.garrolix.android.repository.UserRepository;
import cz.garrolix.androidapi.request.ApiSession;
import cz.garrolix.androidapi.util.StvAuthenticatorCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountUtil_Factory implements Factory<AccountUtil> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CollectorApi> collectorApiProvider;

  private final Provider<ApiSession> apiSessionProvider;

  private final Provider<StvAuthenticatorCache> authenticatorCacheProvider;

  public AccountUtil_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<CollectorApi> collectorApiProvider,
      Provider<ApiSession> apiSessionProvider,
      Provider<StvAuthenticatorCache> authenticatorCacheProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.collectorApiProvider = collectorApiProvider;
    this.apiSessionProvider = apiSessionProvider;
    this.authenticatorCacheProvider = authenticatorCacheProvider;
  }

  /**
   * Resolves all five dependencies at this moment and returns a new AccountUtil each time; no
   * result is cached here.
   */
  @Override
  public AccountUtil get() {
    return newInstance(accountManagerProvider.get(), userRepositoryProvider.get(), collectorApiProvider.get(), apiSessionProvider.get(), authenticatorCacheProvider.get());
  }

  public static AccountUtil_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<CollectorApi> collectorApiProvider,
      Provider<ApiSession> apiSessionProvider,
      Provider<StvAuthenticatorCache> authenticatorCacheProvider) {
    return new AccountUtil_Factory(accountManagerProvider, userRepositoryProvider, collectorApiProvider, apiSessionProvider, authenticatorCacheProvider);
  }

  /**
   * Argument order must match the AccountUtil constructor exactly, since every parameter is passed
   * straight through by position.
   */
  public static AccountUtil newInstance(AccountManager accountManager,
      UserRepository userRepository, CollectorApi collectorApi, ApiSession apiSession,
      StvAuthenticatorCache authenticatorCache) {
    return new AccountUtil(accountManager, userRepository, collectorApi, apiSession, authenticatorCache);
  }
}
