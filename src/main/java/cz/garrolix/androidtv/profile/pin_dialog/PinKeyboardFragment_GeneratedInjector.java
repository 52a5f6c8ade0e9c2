/*
 * Declares the hook a component uses to inject PinKeyboardFragment's fields.
 */
package cz.garrolix.androidtv.profile.pin_dialog;

public interface PinKeyboardFragment_GeneratedInjector {
  void injectPinKeyboardFragment(PinKeyboardFragment pinKeyboardFragment);
}
