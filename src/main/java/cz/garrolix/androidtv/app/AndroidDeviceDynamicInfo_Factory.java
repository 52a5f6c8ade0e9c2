/*
 * Builds AndroidDeviceDynamicInfo objects from a FireTvChecker obtained through a provider. Each
 * get call asks the provider for a checker and passes it to the constructor, so whether checkers
 * are shared depends on how the provider is bound.
 */
package cz.garrolix.androidtv.app;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidDeviceDynamicInfo_Factory implements Factory<AndroidDeviceDynamicInfo> {
  private final Provider<FireTvChecker> fireTvCheckerProvider;

  public AndroidDeviceDynamicInfo_Factory(Provider<FireTvChecker> fireTvCheckerProvider) {
    this.fireTvCheckerProvider = fireTvCheckerProvider;
  }

  @Override
  public AndroidDeviceDynamicInfo get() {
    return newInstance(fireTvCheckerProvider.get());
  }

  public static AndroidDeviceDynamicInfo_Factory create(
      Provider<FireTvChecker> fireTvCheckerProvider) {
    return new AndroidDeviceDynamicInfo_Factory(fireTvCheckerProvider);
  }

  /**
   * Static path for callers that already hold a FireTvChecker; it bypasses the provider.
   */
  public static AndroidDeviceDynamicInfo newInstance(FireTvChecker fireTvChecker) {
    return new AndroidDeviceDynamicInfo(fireTvChecker);
  }
}
