/*
 * Builds ConvertUtil objects from an application context and display metrics, both taken from
 * stored providers.
 */
package cz.garrolix.androidtv.util;

import android.content.Context;
import android.util.DisplayMetrics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConvertUtil_Factory implements Factory<ConvertUtil> {
  private final Provider<Context> appContextProvider;

  private final Provider<DisplayMetrics> displayMetricsProvider;

  public ConvertUtil_Factory(Provider<Context> appContextProvider,
      Provider<DisplayMetrics> displayMetricsProvider) {
    this.appContextProvider = appContextProvider;
    this.displayMetricsProvider = displayMetricsProvider;
  }

  /**
   * Reads the context provider before the metrics provider on every call and passes both to a new
   * ConvertUtil; nothing is cached between calls.
   */
  @Override
  public ConvertUtil get() {
    return newInstance(appContextProvider.get(), displayMetricsProvider.get());
  }

  public static ConvertUtil_Factory create(Provider<Context> appContextProvider,
      Provider<DisplayMetrics> displayMetricsProvider) {
    return new ConvertUtil_Factory(appContextProvider, displayMetricsProvider);
  }

  /**
   * Parameter order follows the ConvertUtil constructor: context first, then metrics.
   */
  public static ConvertUtil newInstance(Context appContext, DisplayMetrics displayMetrics) {
    return new ConvertUtil(appContext, displayMetrics);
  }
}
