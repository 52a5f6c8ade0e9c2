/*
 * Declares the method a Hilt component implements to inject an EpisodesInfoFragment.
 */
package cz.garrolix.androidtv.detail.episode;

public interface EpisodesInfoFragment_GeneratedInjector {
  void injectEpisodesInfoFragment(EpisodesInfoFragment episodesInfoFragment);
}
