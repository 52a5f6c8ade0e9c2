/*
 * Declares the single method that fills a SuggestionsFragment's injected fields.
 */
package cz.garrolix.androidtv.search.fragments;

public interface SuggestionsFragment_GeneratedInjector {
  void injectSuggestionsFragment(SuggestionsFragment suggestionsFragment);
}
