/*
 * Declares the hook through which a BaseInputFragment gets injected.
 */
package cz.garrolix.androidtv.base;

public interface BaseInputFragment_GeneratedInjector {
  void injectBaseInputFragment(BaseInputFragment baseInputFragment);
}
