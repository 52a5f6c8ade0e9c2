/*
 * Declares the hook Hilt uses to inject TurnOffParentLockFragment's fields.
 */
package cz.garrolix.androidtv.profile.turn_off_parent_lock_dialog;

public interface TurnOffParentLockFragment_GeneratedInjector {
  void injectTurnOffParentLockFragment(TurnOffParentLockFragment turnOffParentLockFragment);
}
