/*
 * Supplies ChannelListItemAdapter objects. Both get and newInstance build a new adapter on each
 * call, while create hands out one shared factory.
 */
package cz.garrolix.androidtv.channel.categorized.fragment.adapter;

import dagger.internal.Factory;

public final class ChannelListItemAdapter_Factory implements Factory<ChannelListItemAdapter> {
  @Override
  public ChannelListItemAdapter get() {
    return newInstance();
  }

  public static ChannelListItemAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChannelListItemAdapter newInstance() {
    return new ChannelListItemAdapter();
  }

  /**
   * The holder class is initialised only on the first call to create, and the JVM makes that
   * initialisation thread safe.
   */
  private static final class InstanceHolder {
    private static final ChannelListItemAdapter_Factory INSTANCE = new ChannelListItemAdapter_Factory();
  }
}
