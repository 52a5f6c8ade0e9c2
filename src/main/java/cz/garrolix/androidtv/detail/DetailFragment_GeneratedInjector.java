/*
 * Declares the single method that injects dependencies into a DetailFragment instance.
 */
package cz.garrolix.androidtv.detail;

public interface DetailFragment_GeneratedInjector {
  void injectDetailFragment(DetailFragment fragment);
}
