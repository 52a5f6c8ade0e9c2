/*
 * Supplies ChannelCategoryAdapter objects. Both get and newInstance build a new adapter on each
 * call, while create hands out one shared factory.
 */
package cz.garrolix.androidtv.channel.categorized.fragment.adapter;

import dagger.internal.Factory;

public final class ChannelCategoryAdapter_Factory implements Factory<ChannelCategoryAdapter> {
  @Override
  public ChannelCategoryAdapter get() {
    return newInstance();
  }

  public static ChannelCategoryAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChannelCategoryAdapter newInstance() {
    return new ChannelCategoryAdapter();
  }

  /**
   * The holder class is initialised only on the first call to create, and the JVM makes that
   * initialisation thread safe.
   */
  private static final class InstanceHolder {
    private static final ChannelCategoryAdapter_Factory INSTANCE = new ChannelCategoryAdapter_Factory();
  }
}
