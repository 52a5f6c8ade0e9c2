/*
 * Supplies new ConsecutiveClickHelper objects, which need no dependencies, through a single shared
 * factory.
 */
package cz.garrolix.androidtv.util;

import dagger.internal.Factory;

public final class ConsecutiveClickHelper_Factory implements Factory<ConsecutiveClickHelper> {
  @Override
  public ConsecutiveClickHelper get() {
    return newInstance();
  }

  public static ConsecutiveClickHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConsecutiveClickHelper newInstance() {
    return new ConsecutiveClickHelper();
  }

  /**
   * Holder class: INSTANCE is created when create() first touches this class, and JVM class
   * initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final ConsecutiveClickHelper_Factory INSTANCE = new ConsecutiveClickHelper_Factory();
  }
}
