/*
 * Supplies EpgSelectDayListAdapter objects through Dagger's Factory interface. The factory itself
 * is one lazily created shared instance, while every get call builds a fresh adapter that needs no
 * dependencies.
 */
package cz.garrolix.androidtv.epg.select_day.adapter;

import dagger.internal.Factory;

public final class EpgSelectDayListAdapter_Factory implements Factory<EpgSelectDayListAdapter> {
  @Override
  public EpgSelectDayListAdapter get() {
    return newInstance();
  }

  public static EpgSelectDayListAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EpgSelectDayListAdapter newInstance() {
    return new EpgSelectDayListAdapter();
  }

  private static final class InstanceHolder {
    private static final EpgSelectDayListAdapter_Factory INSTANCE = new EpgSelectDayListAdapter_Factory();
  }
}
