/*
 * Builds AlertDialogUtil objects from one context provider: get() reads the provider and hands the
 * context to newInstance, so every call yields a new instance.
 */
package cz.garrolix.androidtv.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertDialogUtil_Factory implements Factory<AlertDialogUtil> {
  private final Provider<Context> appContextProvider;

  public AlertDialogUtil_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AlertDialogUtil get() {
    return newInstance(appContextProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it wraps the given provider without reading
   * it.
   */
  public static AlertDialogUtil_Factory create(Provider<Context> appContextProvider) {
    return new AlertDialogUtil_Factory(appContextProvider);
  }

  public static AlertDialogUtil newInstance(Context appContext) {
    return new AlertDialogUtil(appContext);
  }
}
