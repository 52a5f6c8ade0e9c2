/*
 * Lets Dagger inject dependencies into an existing BaseVodFragment.
 */
package cz.garrolix.androidtv.vod;

public interface BaseVodFragment_GeneratedInjector {
  void injectBaseVodFragment(BaseVodFragment baseVodFragment);
}
