/*
 * Fills three fields of an EpisodesDetailFragment.EpisodesFragment: stringProvider, convertUtil
 * and episodeAdapter. injectMembers takes one value from each provider and writes the fields in
 * that order through the static inject methods. Those methods assign the fields directly, so the
 * fields must stay non-private and visible within this package. Each static setter can also be
 * called alone to set a single field.
 */
package cz.garrolix.androidtv.eventdetail.episodes;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.androidtv.eventdetail.episode.EpisodeAdapter;
import cz.garrolix.androidtv.util.ConvertUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpisodesDetailFragment_EpisodesFragment_MembersInjector implements MembersInjector<EpisodesDetailFragment.EpisodesFragment> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<ConvertUtil> convertUtilProvider;

  private final Provider<EpisodeAdapter> episodeAdapterProvider;

  public EpisodesDetailFragment_EpisodesFragment_MembersInjector(
      Provider<StringProvider> stringProvider, Provider<ConvertUtil> convertUtilProvider,
      Provider<EpisodeAdapter> episodeAdapterProvider) {
    this.stringProvider = stringProvider;
    this.convertUtilProvider = convertUtilProvider;
    this.episodeAdapterProvider = episodeAdapterProvider;
  }

  public static MembersInjector<EpisodesDetailFragment.EpisodesFragment> create(
      Provider<StringProvider> stringProvider, Provider<ConvertUtil> convertUtilProvider,
      Provider<EpisodeAdapter> episodeAdapterProvider) {
    return new EpisodesDetailFragment_EpisodesFragment_MembersInjector(stringProvider, convertUtilProvider, episodeAdapterProvider);
  }

  @Override
  public void injectMembers(EpisodesDetailFragment.EpisodesFragment instance) {
    injectStringProvider(instance, stringProvider.get());
    injectConvertUtil(instance, convertUtilProvider.get());
    // The adapter provider is asked on every injectMembers call, so each fragment injected here
    // gets whatever that provider returns at that moment; when it is backed by
    // EpisodeAdapter_Factory, that is a new adapter.
    injectEpisodeAdapter(instance, episodeAdapterProvider.get());
  }

  public static void injectStringProvider(EpisodesDetailFragment.EpisodesFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectConvertUtil(EpisodesDetailFragment.EpisodesFragment instance,
      ConvertUtil convertUtil) {
    instance.convertUtil = convertUtil;
  }

  /**
   * Overwrites any adapter already held in the field, without a null check on the argument.
   */
  public static void injectEpisodeAdapter(EpisodesDetailFragment.EpisodesFragment instance,
      EpisodeAdapter episodeAdapter) {
    instance.episodeAdapter = episodeAdapter;
  }
}
