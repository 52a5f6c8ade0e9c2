/*
 * Supplies a Boolean for picture-in-picture support by passing an application Context and an
 * isPipDisabled flag to UtilModule.provideHasPictureInPictureSupport. Both inputs are fetched on
 * each get() call.
 */
package cz.garrolix.androidtv.dagger.module;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UtilModule_ProvideHasPictureInPictureSupportFactory implements Factory<Boolean> {
  private final UtilModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<Boolean> isPipDisabledProvider;

  public UtilModule_ProvideHasPictureInPictureSupportFactory(UtilModule module,
      Provider<Context> appContextProvider, Provider<Boolean> isPipDisabledProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.isPipDisabledProvider = isPipDisabledProvider;
  }

  @Override
  public Boolean get() {
    // isPipDisabledProvider's Boolean is unboxed into the boolean parameter, so a null from that
    // provider throws NullPointerException here.
    return provideHasPictureInPictureSupport(module, appContextProvider.get(), isPipDisabledProvider.get());
  }

  public static UtilModule_ProvideHasPictureInPictureSupportFactory create(UtilModule module,
      Provider<Context> appContextProvider, Provider<Boolean> isPipDisabledProvider) {
    return new UtilModule_ProvideHasPictureInPictureSupportFactory(module, appContextProvider, isPipDisabledProvider);
  }

  public static boolean provideHasPictureInPictureSupport(UtilModule instance, Context appContext,
      boolean isPipDisabled) {
    // The primitive boolean result is boxed by get() and is never null.
    return instance.provideHasPictureInPictureSupport(appContext, isPipDisabled);
  }
}
