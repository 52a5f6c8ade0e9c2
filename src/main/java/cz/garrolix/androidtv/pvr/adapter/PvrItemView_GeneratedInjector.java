/*
 * Declares the one method through which a component injects a PvrItemView's fields.
 */
package cz.garrolix.androidtv.pvr.adapter;

public interface PvrItemView_GeneratedInjector {
  void injectPvrItemView(PvrItemView pvrItemView);
}
