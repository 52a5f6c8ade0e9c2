/*
 * Fills four injected fields of a SearchResultsFragment through Dagger's MembersInjector contract.
 * The constructor or create() only stores one Provider per dependency. injectMembers then resolves
 * three of them with get() and passes each value to a static setter that writes the fragment's
 * field directly. The recommendation adapter is the exception: its Provider itself is stored on
 * the fragment, so the fragment can request adapter instances later instead of getting one at
 * injection time. The setters run in a fixed order but write separate fields, so none depends on
 * another.
 */
package cz.garrolix.androidtv.search.fragments;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.androidtv.homescreen.channel.ChannelRowAdapter;
import cz.garrolix.androidtv.search.components.LabeledPosterRowAdapter;
import cz.garrolix.androidtv.search.components.SearchPresenterSelector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchResultsFragment_MembersInjector implements MembersInjector<SearchResultsFragment> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<SearchPresenterSelector> searchPresenterSelectorProvider;

  private final Provider<ChannelRowAdapter> channelAdapterProvider;

  // Unlike the other three Providers, this one is never resolved here; injectMembers forwards it
  // unchanged to the fragment.
  private final Provider<LabeledPosterRowAdapter> recommendationAdapterProvider;

  public SearchResultsFragment_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<SearchPresenterSelector> searchPresenterSelectorProvider,
      Provider<ChannelRowAdapter> channelAdapterProvider,
      Provider<LabeledPosterRowAdapter> recommendationAdapterProvider) {
    this.stringProvider = stringProvider;
    this.searchPresenterSelectorProvider = searchPresenterSelectorProvider;
    this.channelAdapterProvider = channelAdapterProvider;
    this.recommendationAdapterProvider = recommendationAdapterProvider;
  }

  public static MembersInjector<SearchResultsFragment> create(
      Provider<StringProvider> stringProvider,
      Provider<SearchPresenterSelector> searchPresenterSelectorProvider,
      Provider<ChannelRowAdapter> channelAdapterProvider,
      Provider<LabeledPosterRowAdapter> recommendationAdapterProvider) {
    return new SearchResultsFragment_MembersInjector(stringProvider, searchPresenterSelectorProvider, channelAdapterProvider, recommendationAdapterProvider);
  }

  @Override
  public void injectMembers(SearchResultsFragment instance) {
    // Each of these three calls resolves its Provider at injection time, so the fragment holds
    // concrete objects from the moment injectMembers returns.
    injectStringProvider(instance, stringProvider.get());
    injectSearchPresenterSelector(instance, searchPresenterSelectorProvider.get());
    injectChannelAdapter(instance, channelAdapterProvider.get());
    // Passes the Provider rather than a resolved instance, so no LabeledPosterRowAdapter is built
    // now; each later get() by the fragment yields whatever instance the binding's scoping gives.
    injectRecommendationAdapterProvider(instance, recommendationAdapterProvider);
  }

  public static void injectStringProvider(SearchResultsFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectSearchPresenterSelector(SearchResultsFragment instance,
      SearchPresenterSelector searchPresenterSelector) {
    instance.searchPresenterSelector = searchPresenterSelector;
  }

  public static void injectChannelAdapter(SearchResultsFragment instance,
      ChannelRowAdapter channelAdapter) {
    instance.channelAdapter = channelAdapter;
  }

  public static void injectRecommendationAdapterProvider(SearchResultsFragment instance,
      Provider<LabeledPosterRowAdapter> recommendationAdapterProvider) {
    // The fragment's field must be typed Provider<LabeledPosterRowAdapter>, not the adapter
    // itself, for this assignment to compile.
    instance.recommendationAdapterProvider = recommendationAdapterProvider;
  }
}
