/*
 * Declares the method through which the nested InnerHomeScreenFragment is injected.
 */
package cz.garrolix.androidtv.homescreen;

public interface HomeScreenFragment_InnerHomeScreenFragment_GeneratedInjector {
  void injectHomeScreenFragment_InnerHomeScreenFragment(
      HomeScreenFragment.InnerHomeScreenFragment innerHomeScreenFragment);
}
