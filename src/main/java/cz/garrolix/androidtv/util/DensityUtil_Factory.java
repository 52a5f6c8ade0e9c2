/*
 * Makes DensityUtil objects from an Activity taken from the stored provider, a new one each time
 * get() runs.
 */
package cz.garrolix.androidtv.util;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DensityUtil_Factory implements Factory<DensityUtil> {
  private final Provider<Activity> activityProvider;

  public DensityUtil_Factory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public DensityUtil get() {
    return newInstance(activityProvider.get());
  }

  public static DensityUtil_Factory create(Provider<Activity> activityProvider) {
    return new DensityUtil_Factory(activityProvider);
  }

  /**
   * Passes the Activity straight to the DensityUtil constructor without checking it.
   */
  public static DensityUtil newInstance(Activity activity) {
    return new DensityUtil(activity);
  }
}
