/*
 * Supplies MainRxBus to Dagger: create returns one shared factory, built once when InstanceHolder
 * first loads, while each get or newInstance call builds a new bus.
 */
package cz.garrolix.androidtv.main;

import dagger.internal.Factory;

public final class MainRxBus_Factory implements Factory<MainRxBus> {
  @Override
  public MainRxBus get() {
    return newInstance();
  }

  public static MainRxBus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainRxBus newInstance() {
    return new MainRxBus();
  }

  private static final class InstanceHolder {
    private static final MainRxBus_Factory INSTANCE = new MainRxBus_Factory();
  }
}
