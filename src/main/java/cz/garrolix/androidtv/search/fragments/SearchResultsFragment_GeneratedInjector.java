/*
 * Declares the single method that fills a SearchResultsFragment's injected fields.
 */
package cz.garrolix.androidtv.search.fragments;

public interface SearchResultsFragment_GeneratedInjector {
  void injectSearchResultsFragment(SearchResultsFragment searchResultsFragment);
}
