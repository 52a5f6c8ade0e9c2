/*
 * Declares the method Hilt uses to inject EpisodesDetailFragment.ButtonsFragment's dependencies.
 */
package cz.garrolix.androidtv.eventdetail.episodes;

public interface EpisodesDetailFragment_ButtonsFragment_GeneratedInjector {
  void injectEpisodesDetailFragment_ButtonsFragment(
      EpisodesDetailFragment.ButtonsFragment buttonsFragment);
}
