/*
 * Supplies the PackageManager to Dagger by calling AndroidModule.providePackageManager with the
 * application Context. get() resolves the Context provider on every call and passes it to the
 * static providePackageManager, which callers can also use directly. Nothing is cached here, so
 * each get() calls the module method again.
 */
package cz.garrolix.androidtv.dagger.module;

import android.content.Context;
import android.content.pm.PackageManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AndroidModule.providePackageManager (hand-written in the shape dagger-compiler generates).
 */
public final class AndroidModule_ProvidePackageManagerFactory implements Factory<PackageManager> {
  private final AndroidModule module;

  private final Provider<Context> appContextProvider;

  public AndroidModule_ProvidePackageManagerFactory(AndroidModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public PackageManager get() {
    return providePackageManager(module, appContextProvider.get());
  }

  public static AndroidModule_ProvidePackageManagerFactory create(AndroidModule module, Provider<Context> appContextProvider) {
    return new AndroidModule_ProvidePackageManagerFactory(module, appContextProvider);
  }

  /**
   * A null result from the module method fails here through checkNotNullFromProvides instead of
   * being injected.
   */
  public static PackageManager providePackageManager(AndroidModule instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.providePackageManager(appContext));
  }
}
