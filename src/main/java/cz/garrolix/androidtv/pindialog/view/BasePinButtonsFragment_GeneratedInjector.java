/*
 * Declares the method a component uses to inject a BasePinButtonsFragment's members.
 */
package cz.garrolix.androidtv.pindialog.view;

public interface BasePinButtonsFragment_GeneratedInjector {
  void injectBasePinButtonsFragment(BasePinButtonsFragment basePinButtonsFragment);
}
