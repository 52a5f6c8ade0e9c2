/*
 * Supplies DrawableProvider objects built around the context obtained from the stored provider on
 * each get() call.
 */
package cz.garrolix.androidtv.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrawableProvider_Factory implements Factory<DrawableProvider> {
  private final Provider<Context> appContextProvider;

  public DrawableProvider_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DrawableProvider get() {
    return newInstance(appContextProvider.get());
  }

  /**
   * Wraps the provider without reading it; the context is requested only when get() runs.
   */
  public static DrawableProvider_Factory create(Provider<Context> appContextProvider) {
    return new DrawableProvider_Factory(appContextProvider);
  }

  public static DrawableProvider newInstance(Context appContext) {
    return new DrawableProvider(appContext);
  }
}
