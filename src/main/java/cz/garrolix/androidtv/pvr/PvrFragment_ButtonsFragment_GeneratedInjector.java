/*
 * Declares the one method through which a component injects a PvrFragment.ButtonsFragment's
 * fields.
 */
package cz.garrolix.androidtv.pvr;

public interface PvrFragment_ButtonsFragment_GeneratedInjector {
  void injectPvrFragment_ButtonsFragment(PvrFragment.ButtonsFragment pvrFragmentButtonsFragment);
}
