/*
 * Supplies new PinInputAdapter instances to Dagger; the adapter needs no dependencies, so the
 * factory holds no state and one shared instance serves every caller.
 */
package cz.garrolix.androidtv.profile.pin_dialog.adapters;

import dagger.internal.Factory;

public final class PinInputAdapter_Factory implements Factory<PinInputAdapter> {
  @Override
  public PinInputAdapter get() {
    return newInstance();
  }

  public static PinInputAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PinInputAdapter newInstance() {
    return new PinInputAdapter();
  }

  private static final class InstanceHolder {
    private static final PinInputAdapter_Factory INSTANCE = new PinInputAdapter_Factory();
  }
}
