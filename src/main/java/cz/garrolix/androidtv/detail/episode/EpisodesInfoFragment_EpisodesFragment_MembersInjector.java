/*
 * Fills the stringProvider and episodeAdapter fields of an EpisodesInfoFragment.EpisodesFragment.
 * The injector stores two providers, and create is a static shortcut for the constructor.
 * injectMembers asks each provider for a value, the string provider first, and passes each value
 * to its static setter. Those setters take ready values, so they can also be called on their own
 * without any provider.
 */
package cz.garrolix.androidtv.detail.episode;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.androidtv.detail.episode.adapter.EpisodeAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpisodesInfoFragment_EpisodesFragment_MembersInjector implements MembersInjector<EpisodesInfoFragment.EpisodesFragment> {
  /**
   * injectMembers queries this once per call, so each injected fragment gets whatever instance
   * this provider's scope yields.
   */
  private final Provider<StringProvider> stringProvider;

  private final Provider<EpisodeAdapter> episodeAdapterProvider;

  public EpisodesInfoFragment_EpisodesFragment_MembersInjector(
      Provider<StringProvider> stringProvider, Provider<EpisodeAdapter> episodeAdapterProvider) {
    this.stringProvider = stringProvider;
    this.episodeAdapterProvider = episodeAdapterProvider;
  }

  public static MembersInjector<EpisodesInfoFragment.EpisodesFragment> create(
      Provider<StringProvider> stringProvider, Provider<EpisodeAdapter> episodeAdapterProvider) {
    return new EpisodesInfoFragment_EpisodesFragment_MembersInjector(stringProvider, episodeAdapterProvider);
  }

  @Override
  public void injectMembers(EpisodesInfoFragment.EpisodesFragment instance) {
    injectStringProvider(instance, stringProvider.get());
    injectEpisodeAdapter(instance, episodeAdapterProvider.get());
  }

  public static void injectStringProvider(EpisodesInfoFragment.EpisodesFragment instance,
      StringProvider stringProvider) {
    // This is a plain field assignment. The target field must be non-private and reachable from
    // this package, and any earlier value is overwritten.
    instance.stringProvider = stringProvider;
  }

  public static void injectEpisodeAdapter(EpisodesInfoFragment.EpisodesFragment instance,
      EpisodeAdapter episodeAdapter) {
    instance.episodeAdapter = episodeAdapter;
  }
}
