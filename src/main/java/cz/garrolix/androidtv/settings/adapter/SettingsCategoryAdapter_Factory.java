/*
 * Supplies SettingsCategoryAdapter objects to Dagger: create() hands out one shared factory, and
 * each get() on it builds a fresh adapter through the no-argument constructor.
 */
package cz.garrolix.androidtv.settings.adapter;

import dagger.internal.Factory;

public final class SettingsCategoryAdapter_Factory implements Factory<SettingsCategoryAdapter> {
  @Override
  public SettingsCategoryAdapter get() {
    return newInstance();
  }

  public static SettingsCategoryAdapter_Factory create() {
    // Every caller gets the same factory. InstanceHolder is initialised on first access, so that
    // object is created lazily and without locking.
    return InstanceHolder.INSTANCE;
  }

  public static SettingsCategoryAdapter newInstance() {
    return new SettingsCategoryAdapter();
  }

  private static final class InstanceHolder {
    private static final SettingsCategoryAdapter_Factory INSTANCE = new SettingsCategoryAdapter_Factory();
  }
}
