/*
 * Builds a fresh WatchingNowBus on every get() or newInstance() call. Only the factory itself is
 * shared, through the lazily initialized holder instance, so this code never reuses a bus.
 */
package cz.garrolix.androidtv.player;

import dagger.internal.Factory;

public final class WatchingNowBus_Factory implements Factory<WatchingNowBus> {
  @Override
  public WatchingNowBus get() {
    return newInstance();
  }

  public static WatchingNowBus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WatchingNowBus newInstance() {
    return new WatchingNowBus();
  }

  private static final class InstanceHolder {
    private static final WatchingNowBus_Factory INSTANCE = new WatchingNowBus_Factory();
  }
}
