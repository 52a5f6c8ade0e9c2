/*
 * Supplies ChannelGridItemAdapter objects. Both get and newInstance build a new adapter on each
 * call, while create hands out one shared factory.
 */
package cz.garrolix.androidtv.channel.categorized.fragment.adapter;

import dagger.internal.Factory;

public final class ChannelGridItemAdapter_Factory implements Factory<ChannelGridItemAdapter> {
  @Override
  public ChannelGridItemAdapter get() {
    return newInstance();
  }

  public static ChannelGridItemAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChannelGridItemAdapter newInstance() {
    return new ChannelGridItemAdapter();
  }

  /**
   * The holder class is initialised only on the first call to create, and the JVM makes that
   * initialisation thread safe.
   */
  private static final class InstanceHolder {
    private static final ChannelGridItemAdapter_Factory INSTANCE = new ChannelGridItemAdapter_Factory();
  }
}
