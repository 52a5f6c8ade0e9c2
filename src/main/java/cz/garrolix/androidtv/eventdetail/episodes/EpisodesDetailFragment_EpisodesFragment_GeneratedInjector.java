/*
 * Declares the method Hilt uses to inject EpisodesDetailFragment.EpisodesFragment's dependencies.
 */
package cz.garrolix.androidtv.eventdetail.episodes;

public interface EpisodesDetailFragment_EpisodesFragment_GeneratedInjector {
  void injectEpisodesDetailFragment_EpisodesFragment(
      EpisodesDetailFragment.EpisodesFragment episodesFragment);
}
