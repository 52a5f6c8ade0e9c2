/*
 * Creates NetworkUtil objects, which need no dependencies, so one factory object serves all
 * callers of create().
 */
package cz.garrolix.androidtv.util;

import dagger.internal.Factory;

public final class NetworkUtil_Factory implements Factory<NetworkUtil> {
  @Override
  public NetworkUtil get() {
    return newInstance();
  }

  public static NetworkUtil_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkUtil newInstance() {
    return new NetworkUtil();
  }

  /**
   * The nested holder class means INSTANCE is initialized only when create() first reads it.
   */
  private static final class InstanceHolder {
    private static final NetworkUtil_Factory INSTANCE = new NetworkUtil_Factory();
  }
}
