/*
 * Supplies DisplayMetrics to Dagger by calling AndroidModule.provideDisplayMetrics with the
 * application Context. get() resolves the Context provider on every call and passes it to the
 * static provideDisplayMetrics, which callers can also use directly with their own module and
 * Context. Nothing is cached here, so each get() calls the module method again.
 */
package cz.garrolix.androidtv.dagger.module;

import android.content.Context;
import android.util.DisplayMetrics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AndroidModule.provideDisplayMetrics (hand-written in the shape dagger-compiler generates).
 */
public final class AndroidModule_ProvideDisplayMetricsFactory implements Factory<DisplayMetrics> {
  private final AndroidModule module;

  private final Provider<Context> appContextProvider;

  public AndroidModule_ProvideDisplayMetricsFactory(AndroidModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DisplayMetrics get() {
    return provideDisplayMetrics(module, appContextProvider.get());
  }

  public static AndroidModule_ProvideDisplayMetricsFactory create(AndroidModule module, Provider<Context> appContextProvider) {
    return new AndroidModule_ProvideDisplayMetricsFactory(module, appContextProvider);
  }

  /**
   * A null result from the module method fails here through checkNotNullFromProvides instead of
   * being injected.
   */
  public static DisplayMetrics provideDisplayMetrics(AndroidModule instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.provideDisplayMetrics(appContext));
  }
}
