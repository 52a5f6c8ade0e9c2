/*
 * Supplies SettingsItemAdapter objects to Dagger: create() returns one shared factory, and each
 * get() builds a new adapter through newInstance with no arguments.
 */
package cz.garrolix.androidtv.settings.adapter;

import dagger.internal.Factory;

public final class SettingsItemAdapter_Factory implements Factory<SettingsItemAdapter> {
  @Override
  public SettingsItemAdapter get() {
    return newInstance();
  }

  public static SettingsItemAdapter_Factory create() {
    // The nested holder class is initialised on first use, so the single factory instance is
    // created once, lazily and without explicit synchronization.
    return InstanceHolder.INSTANCE;
  }

  public static SettingsItemAdapter newInstance() {
    return new SettingsItemAdapter();
  }

  private static final class InstanceHolder {
    private static final SettingsItemAdapter_Factory INSTANCE = new SettingsItemAdapter_Factory();
  }
}
