/*
 * Declares the one method through which a component injects a PvrFragment.RecordsFragment's
 * fields.
 */
package cz.garrolix.androidtv.pvr;

public interface PvrFragment_RecordsFragment_GeneratedInjector {
  void injectPvrFragment_RecordsFragment(PvrFragment.RecordsFragment recordsFragment);
}
