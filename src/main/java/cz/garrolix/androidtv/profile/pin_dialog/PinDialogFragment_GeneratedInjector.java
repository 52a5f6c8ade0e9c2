/*
 * Declares the hook a component uses to inject PinDialogFragment's fields.
 */
package cz.garrolix.androidtv.profile.pin_dialog;

public interface PinDialogFragment_GeneratedInjector {
  void injectPinDialogFragment(PinDialogFragment pinDialogFragment);
}
