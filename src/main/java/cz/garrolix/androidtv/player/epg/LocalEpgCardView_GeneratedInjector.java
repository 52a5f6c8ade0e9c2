/*
 * Declares the member-injection entry point that Dagger components implement for LocalEpgCardView.
 */
package cz.garrolix.androidtv.player.epg;

public interface LocalEpgCardView_GeneratedInjector {
  void injectLocalEpgCardView(LocalEpgCardView localEpgCardView);
}
