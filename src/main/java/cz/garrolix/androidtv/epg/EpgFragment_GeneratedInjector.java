/*
 * Declares the hook through which a component injects the fields of an EpgFragment.
 */
package cz.garrolix.androidtv.epg;

public interface EpgFragment_GeneratedInjector {
  void injectEpgFragment(EpgFragment fragment);
}
