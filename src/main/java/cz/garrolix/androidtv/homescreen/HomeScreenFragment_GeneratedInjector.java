/*
 * Declares the method through which a HomeScreenFragment is injected.
 */
package cz.garrolix.androidtv.homescreen;

public interface HomeScreenFragment_GeneratedInjector {
  void injectHomeScreenFragment(HomeScreenFragment homeScreenFragment);
}
