/*
 * Declares the single method that injects dependencies into a DetailRootFragment.
 */
package cz.garrolix.androidtv.detail;

public interface DetailRootFragment_GeneratedInjector {
  void injectDetailRootFragment(DetailRootFragment fragment);
}
