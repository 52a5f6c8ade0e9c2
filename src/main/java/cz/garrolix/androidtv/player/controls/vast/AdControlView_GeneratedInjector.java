/*
 * Declares the member-injection entry point that Dagger components implement for AdControlView.
 */
package cz.garrolix.androidtv.player.controls.vast;

public interface AdControlView_GeneratedInjector {
  void injectAdControlView(AdControlView adControlView);
}
