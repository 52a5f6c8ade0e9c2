/*
 * Declares the one method through which a component injects a PvrFragment's fields.
 */
package cz.garrolix.androidtv.pvr;

public interface PvrFragment_GeneratedInjector {
  void injectPvrFragment(PvrFragment pvrFragment);
}
