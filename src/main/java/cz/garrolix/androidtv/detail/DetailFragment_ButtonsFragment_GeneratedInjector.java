/*
 * Declares the single method that injects dependencies into a DetailFragment.ButtonsFragment.
 */
package cz.garrolix.androidtv.detail;

public interface DetailFragment_ButtonsFragment_GeneratedInjector {
  void injectDetailFragment_ButtonsFragment(DetailFragment.ButtonsFragment fragment);
}
