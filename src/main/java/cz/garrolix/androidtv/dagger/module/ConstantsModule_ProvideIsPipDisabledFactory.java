/*
 * Supplies a Boolean to Dagger by passing the current AndroidDeviceDynamicInfo to
 * ConstantsModule.provideIsPipDisabled. get() fetches that info from its provider on every call
 * and keeps no answer, so each injection asks the module again.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.androidtv.app.AndroidDeviceDynamicInfo;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ConstantsModule.provideIsPipDisabled (hand-written in the shape dagger-compiler generates).
 */
public final class ConstantsModule_ProvideIsPipDisabledFactory implements Factory<Boolean> {
  private final ConstantsModule module;

  private final Provider<AndroidDeviceDynamicInfo> androidDeviceDynamicInfoProvider;

  public ConstantsModule_ProvideIsPipDisabledFactory(ConstantsModule module, Provider<AndroidDeviceDynamicInfo> androidDeviceDynamicInfoProvider) {
    this.module = module;
    this.androidDeviceDynamicInfoProvider = androidDeviceDynamicInfoProvider;
  }

  @Override
  public Boolean get() {
    return provideIsPipDisabled(module, androidDeviceDynamicInfoProvider.get());
  }

  public static ConstantsModule_ProvideIsPipDisabledFactory create(ConstantsModule module, Provider<AndroidDeviceDynamicInfo> androidDeviceDynamicInfoProvider) {
    return new ConstantsModule_ProvideIsPipDisabledFactory(module, androidDeviceDynamicInfoProvider);
  }

  /**
   * The module method returns a primitive boolean, which get() boxes to Boolean; a primitive
   * cannot be null, so unlike the String factories there is no checkNotNullFromProvides here.
   */
  public static boolean provideIsPipDisabled(ConstantsModule instance, AndroidDeviceDynamicInfo androidDeviceDynamicInfo) {
    return instance.provideIsPipDisabled(androidDeviceDynamicInfo);
  }
}
