/*
 * Supplies ScreenManagerBus objects through one shared factory kept in a holder class, which is
 * initialised on first use. The factory holds no state, yet every get creates a new bus.
 */
package cz.garrolix.androidtv.main.screenmanager;

import dagger.internal.Factory;

public final class ScreenManagerBus_Factory implements Factory<ScreenManagerBus> {
  @Override
  public ScreenManagerBus get() {
    return newInstance();
  }

  public static ScreenManagerBus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScreenManagerBus newInstance() {
    return new ScreenManagerBus();
  }

  private static final class InstanceHolder {
    private static final ScreenManagerBus_Factory INSTANCE = new ScreenManagerBus_Factory();
  }
}
