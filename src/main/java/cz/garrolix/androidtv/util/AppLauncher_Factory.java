/*
 * Produces AppLauncher objects from a package manager provider and a context provider; get() reads
 * both on each call and passes them, package manager first, to newInstance.
 */
package cz.garrolix.androidtv.util;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppLauncher_Factory implements Factory<AppLauncher> {
  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<Context> contextProvider;

  public AppLauncher_Factory(Provider<PackageManager> packageManagerProvider,
      Provider<Context> contextProvider) {
    this.packageManagerProvider = packageManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Both providers are read on every call, so each AppLauncher is new, while the package manager
   * and context it gets are whatever the providers hand back.
   */
  @Override
  public AppLauncher get() {
    return newInstance(packageManagerProvider.get(), contextProvider.get());
  }

  public static AppLauncher_Factory create(Provider<PackageManager> packageManagerProvider,
      Provider<Context> contextProvider) {
    return new AppLauncher_Factory(packageManagerProvider, contextProvider);
  }

  public static AppLauncher newInstance(PackageManager packageManager, Context context) {
    return new AppLauncher(packageManager, context);
  }
}
