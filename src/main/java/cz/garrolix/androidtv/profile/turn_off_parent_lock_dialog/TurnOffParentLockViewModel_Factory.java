/*
 * Supplies TurnOffParentLockViewModel to Dagger. The view model's constructor takes no arguments,
 * so the factory needs no providers and is shared as a single instance.
 */
package cz.garrolix.androidtv.profile.turn_off_parent_lock_dialog;

import dagger.internal.Factory;

public final class TurnOffParentLockViewModel_Factory implements Factory<TurnOffParentLockViewModel> {
  @Override
  public TurnOffParentLockViewModel get() {
    // Each call still builds a fresh view model; only the factory is shared.
    return newInstance();
  }

  public static TurnOffParentLockViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TurnOffParentLockViewModel newInstance() {
    return new TurnOffParentLockViewModel();
  }

  private static final class InstanceHolder {
    private static final TurnOffParentLockViewModel_Factory INSTANCE = new TurnOffParentLockViewModel_Factory();
  }
}
