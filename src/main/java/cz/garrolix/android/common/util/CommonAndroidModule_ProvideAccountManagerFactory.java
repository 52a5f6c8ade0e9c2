/*
 * Lets Dagger obtain the AccountManager binding of CommonAndroidModule: get() takes a fresh
 * Context from contextProvider and passes it to the module method. Nothing is cached, so each
 * get() asks the platform again.
 */
package cz.garrolix.android.common.util;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the AccountManager of the application context on each get().
 */
public final class CommonAndroidModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final CommonAndroidModule module;

  private final Provider<Context> contextProvider;

  public CommonAndroidModule_ProvideAccountManagerFactory(CommonAndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager(module, contextProvider.get());
  }

  /**
   * The static create and provideAccountManager let a component build or bypass the factory
   * without holding an instance.
   */
  public static CommonAndroidModule_ProvideAccountManagerFactory create(CommonAndroidModule module, Provider<Context> contextProvider) {
    return new CommonAndroidModule_ProvideAccountManagerFactory(module, contextProvider);
  }

  public static AccountManager provideAccountManager(CommonAndroidModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManager(context));
  }
}
