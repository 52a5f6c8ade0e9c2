/*
 * Creates BeaconFwUpdateChecker objects whose only dependency, a package manager, is read from the
 * stored provider each time get() runs.
 */
package cz.garrolix.androidtv.util;

import android.content.pm.PackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeaconFwUpdateChecker_Factory implements Factory<BeaconFwUpdateChecker> {
  private final Provider<PackageManager> packageManagerProvider;

  public BeaconFwUpdateChecker_Factory(Provider<PackageManager> packageManagerProvider) {
    this.packageManagerProvider = packageManagerProvider;
  }

  @Override
  public BeaconFwUpdateChecker get() {
    return newInstance(packageManagerProvider.get());
  }

  /**
   * The provider is stored but not read here; the package manager is first requested inside get().
   */
  public static BeaconFwUpdateChecker_Factory create(
      Provider<PackageManager> packageManagerProvider) {
    return new BeaconFwUpdateChecker_Factory(packageManagerProvider);
  }

  public static BeaconFwUpdateChecker newInstance(PackageManager packageManager) {
    return new BeaconFwUpdateChecker(packageManager);
  }
}
