/*
 * Presents KeyModule's class name for TurnOffParentLockViewModel as a Dagger Factory of String;
 * get and provide both return it after a null check.
 */
package cz.garrolix.androidtv.profile.turn_off_parent_lock_dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TurnOffParentLockViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TurnOffParentLockViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same holder-initialized instance each time; it is created when the holder class
    // first loads.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TurnOffParentLockViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TurnOffParentLockViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TurnOffParentLockViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
