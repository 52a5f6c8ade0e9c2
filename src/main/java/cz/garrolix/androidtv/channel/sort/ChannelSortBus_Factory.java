/*
 * Supplies ChannelSortBus objects through its no-argument constructor. create always returns one
 * shared factory instance, while get() and newInstance construct a new bus each time.
 */
package cz.garrolix.androidtv.channel.sort;

import dagger.internal.Factory;

public final class ChannelSortBus_Factory implements Factory<ChannelSortBus> {
  @Override
  public ChannelSortBus get() {
    return newInstance();
  }

  public static ChannelSortBus_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChannelSortBus newInstance() {
    return new ChannelSortBus();
  }

  /**
   * The holder class is loaded on the first create() call, which defers building the singleton
   * until then.
   */
  private static final class InstanceHolder {
    private static final ChannelSortBus_Factory INSTANCE = new ChannelSortBus_Factory();
  }
}
