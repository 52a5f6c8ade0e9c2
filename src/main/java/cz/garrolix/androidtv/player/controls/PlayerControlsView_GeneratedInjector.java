/*
 * Declares the member-injection entry point that Dagger components implement for
 * PlayerControlsView.
 */
package cz.garrolix.androidtv.player.controls;

public interface PlayerControlsView_GeneratedInjector {
  void injectPlayerControlsView(PlayerControlsView playerControlsView);
}
