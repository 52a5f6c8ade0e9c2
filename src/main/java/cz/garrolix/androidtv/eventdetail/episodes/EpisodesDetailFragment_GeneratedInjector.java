/*
 * Declares the method a Hilt component implements to inject EpisodesDetailFragment's fields.
 */
package cz.garrolix.androidtv.eventdetail.episodes;

public interface EpisodesDetailFragment_GeneratedInjector {
  void injectEpisodesDetailFragment(EpisodesDetailFragment episodesDetailFragment);
}
