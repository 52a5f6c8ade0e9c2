/*
 * Creates SimpleBenchmark objects, which take no dependencies, so create() always returns the same
 * factory object.
 */
package cz.garrolix.androidtv.util;

import dagger.internal.Factory;

public final class SimpleBenchmark_Factory implements Factory<SimpleBenchmark> {
  @Override
  public SimpleBenchmark get() {
    // get() still builds a new SimpleBenchmark on every call; only the factory object is shared.
    return newInstance();
  }

  public static SimpleBenchmark_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SimpleBenchmark newInstance() {
    return new SimpleBenchmark();
  }

  private static final class InstanceHolder {
    private static final SimpleBenchmark_Factory INSTANCE = new SimpleBenchmark_Factory();
  }
}
