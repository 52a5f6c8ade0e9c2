/*
 * Declares the one method a Dagger component uses to fill a VodButtonView's injected fields.
 */
package cz.garrolix.androidtv.vod.button;

public interface VodButtonView_GeneratedInjector {
  void injectVodButtonView(VodButtonView vodButtonView);
}
