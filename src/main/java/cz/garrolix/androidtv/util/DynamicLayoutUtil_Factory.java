/*
 * Builds DynamicLayoutUtil objects from an application context and an AndroidDeviceDynamicInfo
 * value. Both providers are stored by the constructor or create and are read again on every get()
 * call, so each DynamicLayoutUtil is new while the values it receives come from the providers.
 */
package cz.garrolix.androidtv.util;

import android.content.Context;

import cz.garrolix.androidtv.app.AndroidDeviceDynamicInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicLayoutUtil_Factory implements Factory<DynamicLayoutUtil> {
  private final Provider<Context> appContextProvider;

  private final Provider<AndroidDeviceDynamicInfo> androidDeviceDynamicInfoProvider;

  public DynamicLayoutUtil_Factory(Provider<Context> appContextProvider,
      Provider<AndroidDeviceDynamicInfo> androidDeviceDynamicInfoProvider) {
    this.appContextProvider = appContextProvider;
    this.androidDeviceDynamicInfoProvider = androidDeviceDynamicInfoProvider;
  }

  @Override
  public DynamicLayoutUtil get() {
    return newInstance(appContextProvider.get(), androidDeviceDynamicInfoProvider.get());
  }

  public static DynamicLayoutUtil_Factory create(Provider<Context> appContextProvider,
      Provider<AndroidDeviceDynamicInfo> androidDeviceDynamicInfoProvider) {
    return new DynamicLayoutUtil_Factory(appContextProvider, androidDeviceDynamicInfoProvider);
  }

  /**
   * Arguments go by position to the constructor, context first, then the device info.
   */
  public static DynamicLayoutUtil newInstance(Context appContext,
      AndroidDeviceDynamicInfo androidDeviceDynamicInfo) {
    return new DynamicLayoutUtil(appContext, androidDeviceDynamicInfo);
  }
}
