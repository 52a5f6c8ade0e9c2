/*
 * Declares the hook through which a BaseFragment gets its fields filled.
 */
package cz.garrolix.androidtv.base;

public interface BaseFragment_GeneratedInjector {
  void injectBaseFragment(BaseFragment baseFragment);
}
