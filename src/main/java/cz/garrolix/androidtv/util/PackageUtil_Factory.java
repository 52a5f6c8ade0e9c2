/*
 * Makes PackageUtil objects for Dagger's Factory interface from one PackageManager provider.
 * create() wraps the provider, and each get() resolves it and constructs a fresh PackageUtil
 * through newInstance().
 */
package cz.garrolix.androidtv.util;

import android.content.pm.PackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PackageUtil_Factory implements Factory<PackageUtil> {
  private final Provider<PackageManager> packageManagerProvider;

  public PackageUtil_Factory(Provider<PackageManager> packageManagerProvider) {
    this.packageManagerProvider = packageManagerProvider;
  }

  @Override
  public PackageUtil get() {
    // The provider is consulted on every call; its value is not cached in the factory.
    return newInstance(packageManagerProvider.get());
  }

  public static PackageUtil_Factory create(Provider<PackageManager> packageManagerProvider) {
    return new PackageUtil_Factory(packageManagerProvider);
  }

  public static PackageUtil newInstance(PackageManager packageManager) {
    return new PackageUtil(packageManager);
  }
}
