/*
 * Declares the hook a component uses to inject PinRootFragment's fields.
 */
package cz.garrolix.androidtv.profile.pin_dialog;

public interface PinRootFragment_GeneratedInjector {
  void injectPinRootFragment(PinRootFragment pinRootFragment);
}
