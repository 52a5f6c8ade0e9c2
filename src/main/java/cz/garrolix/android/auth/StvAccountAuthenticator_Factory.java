/*
 * Assembles StvAccountAuthenticator instances from nine dependencies. The constructor, or the
 * equivalent static create(), only stores one Provider per constructor argument. get() resolves
 * all nine and passes them through newInstance to the StvAccountAuthenticator constructor in the
 * same order. newInstance can also be called directly with values that are already resolved,
 * skipping the providers. The factory keeps no state beyond its final provider fields, so one
 * instance can serve any number of get() calls.
 */
package cz.garrolix.android.auth;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;

import cz.garrolix.android.common.error.ErrorManager;
import cz.garrolix.android.repository.service.UserService;
import cz.garrolix.androidapi.util.StvAuthenticatorCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StvAccountAuthenticator_Factory implements Factory<StvAccountAuthenticator> {
  private final Provider<Context> contextProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<String> versionNameProvider;

  private final Provider<StvAuthenticatorCache> stvAuthenticatorCacheProvider;

  /**
   * Typed as Provider<Boolean> but consumed as a primitive boolean, so get() unboxes whatever this
   * provider returns.
   */
  private final Provider<Boolean> supportsInactiveDisabledHandlingProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<Class<? extends Activity>> loginActivityClassProvider;

  private final Provider<AccountInfo> accountInfoProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public StvAccountAuthenticator_Factory(Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider, Provider<String> versionNameProvider,
      Provider<StvAuthenticatorCache> stvAuthenticatorCacheProvider,
      Provider<Boolean> supportsInactiveDisabledHandlingProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Class<? extends Activity>> loginActivityClassProvider,
      Provider<AccountInfo> accountInfoProvider, Provider<ErrorManager> errorManagerProvider) {
    this.contextProvider = contextProvider;
    this.userServiceProvider = userServiceProvider;
    this.versionNameProvider = versionNameProvider;
    this.stvAuthenticatorCacheProvider = stvAuthenticatorCacheProvider;
    this.supportsInactiveDisabledHandlingProvider = supportsInactiveDisabledHandlingProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.loginActivityClassProvider = loginActivityClassProvider;
    this.accountInfoProvider = accountInfoProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public StvAccountAuthenticator get() {
    // Java evaluates these arguments left to right, so the providers are resolved in declaration
    // order, contextProvider first and errorManagerProvider last. If
    // supportsInactiveDisabledHandlingProvider yields null, unboxing it for newInstance's boolean
    // parameter throws NullPointerException and no authenticator is built. Each call creates a new
    // StvAccountAuthenticator; whether its dependencies are shared depends on how each provider is
    // bound.
    return newInstance(contextProvider.get(), userServiceProvider.get(), versionNameProvider.get(), stvAuthenticatorCacheProvider.get(), supportsInactiveDisabledHandlingProvider.get(), accountManagerProvider.get(), loginActivityClassProvider.get(), accountInfoProvider.get(), errorManagerProvider.get());
  }

  public static StvAccountAuthenticator_Factory create(Provider<Context> contextProvider,
      Provider<UserService> userServiceProvider, Provider<String> versionNameProvider,
      Provider<StvAuthenticatorCache> stvAuthenticatorCacheProvider,
      Provider<Boolean> supportsInactiveDisabledHandlingProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<Class<? extends Activity>> loginActivityClassProvider,
      Provider<AccountInfo> accountInfoProvider, Provider<ErrorManager> errorManagerProvider) {
    return new StvAccountAuthenticator_Factory(contextProvider, userServiceProvider, versionNameProvider, stvAuthenticatorCacheProvider, supportsInactiveDisabledHandlingProvider, accountManagerProvider, loginActivityClassProvider, accountInfoProvider, errorManagerProvider);
  }

  /**
   * Parameter order mirrors the provider fields, get() and the StvAccountAuthenticator
   * constructor. Adding a dependency therefore means changing the field list, both constructors,
   * create(), get() and this method together.
   */
  public static StvAccountAuthenticator newInstance(Context context, UserService userService,
      String versionName, StvAuthenticatorCache authenticatorCache,
      boolean supportsInactiveDisabledHandling, AccountManager mAccountManager,
      Class<? extends Activity> loginActivityClass, AccountInfo accountInfo,
      ErrorManager errorManager) {
    return new StvAccountAuthenticator(context, userService, versionName, authenticatorCache, supportsInactiveDisabledHandling, mAccountManager, loginActivityClass, accountInfo, errorManager);
  }
}
