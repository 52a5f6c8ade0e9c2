/*
 * Declares the single method that fills the dependencies of a SearchFragment instance.
 */
package cz.garrolix.androidtv.search;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
