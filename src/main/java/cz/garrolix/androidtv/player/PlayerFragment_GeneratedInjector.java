/*
 * Declares the hook a Hilt component implements to fill a PlayerFragment's injected fields.
 */
package cz.garrolix.androidtv.player;

public interface PlayerFragment_GeneratedInjector {
  void injectPlayerFragment(PlayerFragment playerFragment);
}
