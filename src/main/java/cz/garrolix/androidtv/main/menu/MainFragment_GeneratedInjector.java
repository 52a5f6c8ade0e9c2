/*
 * Declares the hook through which MainFragment receives its injected dependencies.
 */
package cz.garrolix.androidtv.main.menu;

public interface MainFragment_GeneratedInjector {
  void injectMainFragment(MainFragment mainFragment);
}
