/*
 * Declares the one method through which a Hilt component injects dependencies into an
 * EpisodesInfoFragment.ButtonsFragment.
 */
package cz.garrolix.androidtv.detail.episode;

public interface EpisodesInfoFragment_ButtonsFragment_GeneratedInjector {
  void injectEpisodesInfoFragment_ButtonsFragment(
      EpisodesInfoFragment.ButtonsFragment episodesInfoFragmentButtonsFragment);
}
