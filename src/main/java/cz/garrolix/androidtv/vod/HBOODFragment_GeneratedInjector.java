/*
 * Lets Dagger inject dependencies into an existing HBOODFragment.
 */
package cz.garrolix.androidtv.vod;

public interface HBOODFragment_GeneratedInjector {
  void injectHBOODFragment(HBOODFragment uncheckedInstance);
}
