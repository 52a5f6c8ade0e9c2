/*
 * Lets Dagger obtain the @Named("androidId") String binding: get() takes a Context from
 * contextProvider and calls the module method. The ID is read again on every get().
 */
package cz.garrolix.android.common.util;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Reads the Android ID bound as @Named("androidId") from the application context on each get().
 */
public final class CommonAndroidModule_ProvideAndroidIdFactory implements Factory<String> {
  private final CommonAndroidModule module;

  private final Provider<Context> contextProvider;

  public CommonAndroidModule_ProvideAndroidIdFactory(CommonAndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideAndroidId(module, contextProvider.get());
  }

  public static CommonAndroidModule_ProvideAndroidIdFactory create(CommonAndroidModule module, Provider<Context> contextProvider) {
    return new CommonAndroidModule_ProvideAndroidIdFactory(module, contextProvider);
  }

  public static String provideAndroidId(CommonAndroidModule instance, Context context) {
    // checkNotNullFromProvides throws NullPointerException on a null result; the module's elvis
    // fallback keeps this check from failing when the platform gives no ID.
    return Preconditions.checkNotNullFromProvides(instance.provideAndroidId(context));
  }
}
