/*
 * Lets Dagger obtain the SharedPreferences binding of CommonAndroidModule: get() takes a fresh
 * Context from contextProvider and passes it to the module method. The factory caches nothing
 * itself, so each get() calls that method again.
 */
package cz.garrolix.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the app's default SharedPreferences on each get().
 */
public final class CommonAndroidModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final CommonAndroidModule module;

  private final Provider<Context> contextProvider;

  public CommonAndroidModule_ProvideSharedPreferencesFactory(CommonAndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static CommonAndroidModule_ProvideSharedPreferencesFactory create(CommonAndroidModule module, Provider<Context> contextProvider) {
    // The static create and provideSharedPreferences let a component build or bypass the factory
    // without holding an instance.
    return new CommonAndroidModule_ProvideSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences(CommonAndroidModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(context));
  }
}
