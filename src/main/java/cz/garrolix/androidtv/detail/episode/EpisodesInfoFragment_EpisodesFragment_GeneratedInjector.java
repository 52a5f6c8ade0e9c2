/*
 * Declares the one method through which a Hilt component injects dependencies into an
 * EpisodesInfoFragment.EpisodesFragment.
 */
package cz.garrolix.androidtv.detail.episode;

public interface EpisodesInfoFragment_EpisodesFragment_GeneratedInjector {
  void injectEpisodesInfoFragment_EpisodesFragment(
      EpisodesInfoFragment.EpisodesFragment episodesInfoFragmentEpisodesFragment);
}
