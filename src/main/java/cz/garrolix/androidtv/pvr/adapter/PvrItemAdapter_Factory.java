/*
 * Dagger factory for PvrItemAdapter. create hands out one shared factory from a holder class, and
 * each get builds a new adapter with no arguments.
 */
package cz.garrolix.androidtv.pvr.adapter;

import dagger.internal.Factory;

public final class PvrItemAdapter_Factory implements Factory<PvrItemAdapter> {
  @Override
  public PvrItemAdapter get() {
    return newInstance();
  }

  public static PvrItemAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PvrItemAdapter newInstance() {
    return new PvrItemAdapter();
  }

  private static final class InstanceHolder {
    private static final PvrItemAdapter_Factory INSTANCE = new PvrItemAdapter_Factory();
  }
}
