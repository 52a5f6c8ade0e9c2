/*
 * Supplies StvAuthenticatorCache objects through one shared factory; every get call builds a fresh
 * cache with the no-argument constructor.
 */
package cz.garrolix.androidapi.util;

import dagger.internal.Factory;

public final class StvAuthenticatorCache_Factory implements Factory<StvAuthenticatorCache> {
  @Override
  public StvAuthenticatorCache get() {
    return newInstance();
  }

  public static StvAuthenticatorCache_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StvAuthenticatorCache newInstance() {
    return new StvAuthenticatorCache();
  }

  /**
   * Holder idiom: INSTANCE is created on the first create() call, with thread safety from class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final StvAuthenticatorCache_Factory INSTANCE = new StvAuthenticatorCache_Factory();
  }
}
