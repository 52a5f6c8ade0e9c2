/*
 * Lets Dagger inject dependencies into an existing VodFragment.
 */
package cz.garrolix.androidtv.vod;

public interface VodFragment_GeneratedInjector {
  void injectVodFragment(VodFragment uncheckedInstance);
}
