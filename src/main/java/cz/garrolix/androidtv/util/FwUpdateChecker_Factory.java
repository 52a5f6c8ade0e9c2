/*
 * Supplies new FwUpdateChecker objects, which take no dependencies, from one shared factory
 * instance.
 */
package cz.garrolix.androidtv.util;

import dagger.internal.Factory;

public final class FwUpdateChecker_Factory implements Factory<FwUpdateChecker> {
  @Override
  public FwUpdateChecker get() {
    return newInstance();
  }

  public static FwUpdateChecker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FwUpdateChecker newInstance() {
    return new FwUpdateChecker();
  }

  /**
   * Holder class: INSTANCE is created once, when create() first loads this class.
   */
  private static final class InstanceHolder {
    private static final FwUpdateChecker_Factory INSTANCE = new FwUpdateChecker_Factory();
  }
}
