/*
 * Injects the five dependency fields of HomeScreenFragment.InnerHomeScreenFragment. create stores
 * the providers, and injectMembers resolves them in field order and writes each one through a
 * static setter. Four fields receive instances fetched once, at injection time. The recommendation
 * field receives the provider itself, so the fragment can call get later and obtain a
 * PosterRowAdapter whenever it needs one.
 */
package cz.garrolix.androidtv.homescreen;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.androidtv.homescreen.channel.ChannelRowAdapter;
import cz.garrolix.androidtv.homescreen.poster.PosterRowAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeScreenFragment_InnerHomeScreenFragment_MembersInjector implements MembersInjector<HomeScreenFragment.InnerHomeScreenFragment> {
  private final Provider<HomeScreenPresenterSelector> homeScreenPresenterSelectorProvider;

  private final Provider<ChannelRowAdapter> channelAdapterProvider;

  /**
   * This field and recommendationAdapterProvider have the same type, Provider<PosterRowAdapter>,
   * and are told apart only by their position in the constructor, so swapping those arguments
   * would silently swap the adapters.
   */
  private final Provider<PosterRowAdapter> continueWatchingAdapterProvider;

  private final Provider<PosterRowAdapter> recommendationAdapterProvider;

  private final Provider<StringProvider> stringProvider;

  public HomeScreenFragment_InnerHomeScreenFragment_MembersInjector(
      Provider<HomeScreenPresenterSelector> homeScreenPresenterSelectorProvider,
      Provider<ChannelRowAdapter> channelAdapterProvider,
      Provider<PosterRowAdapter> continueWatchingAdapterProvider,
      Provider<PosterRowAdapter> recommendationAdapterProvider,
      Provider<StringProvider> stringProvider) {
    this.homeScreenPresenterSelectorProvider = homeScreenPresenterSelectorProvider;
    this.channelAdapterProvider = channelAdapterProvider;
    this.continueWatchingAdapterProvider = continueWatchingAdapterProvider;
    this.recommendationAdapterProvider = recommendationAdapterProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<HomeScreenFragment.InnerHomeScreenFragment> create(
      Provider<HomeScreenPresenterSelector> homeScreenPresenterSelectorProvider,
      Provider<ChannelRowAdapter> channelAdapterProvider,
      Provider<PosterRowAdapter> continueWatchingAdapterProvider,
      Provider<PosterRowAdapter> recommendationAdapterProvider,
      Provider<StringProvider> stringProvider) {
    return new HomeScreenFragment_InnerHomeScreenFragment_MembersInjector(homeScreenPresenterSelectorProvider, channelAdapterProvider, continueWatchingAdapterProvider, recommendationAdapterProvider, stringProvider);
  }

  /**
   * Setter order follows the field order; each setter only assigns its own field, so no step
   * depends on an earlier one.
   */
  @Override
  public void injectMembers(HomeScreenFragment.InnerHomeScreenFragment instance) {
    injectHomeScreenPresenterSelector(instance, homeScreenPresenterSelectorProvider.get());
    injectChannelAdapter(instance, channelAdapterProvider.get());
    injectContinueWatchingAdapter(instance, continueWatchingAdapterProvider.get());
    // Passes the provider, not an instance, so no recommendation adapter is created during
    // injection; each later get on the stored provider may return a new adapter, depending on its
    // scope.
    injectRecommendationAdapterProvider(instance, recommendationAdapterProvider);
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectHomeScreenPresenterSelector(
      HomeScreenFragment.InnerHomeScreenFragment instance,
      HomeScreenPresenterSelector homeScreenPresenterSelector) {
    instance.homeScreenPresenterSelector = homeScreenPresenterSelector;
  }

  public static void injectChannelAdapter(HomeScreenFragment.InnerHomeScreenFragment instance,
      ChannelRowAdapter channelAdapter) {
    instance.channelAdapter = channelAdapter;
  }

  public static void injectContinueWatchingAdapter(
      HomeScreenFragment.InnerHomeScreenFragment instance,
      PosterRowAdapter continueWatchingAdapter) {
    instance.continueWatchingAdapter = continueWatchingAdapter;
  }

  /**
   * Takes a Provider<PosterRowAdapter> rather than an adapter, so the fragment field must be
   * declared with the provider type.
   */
  public static void injectRecommendationAdapterProvider(
      HomeScreenFragment.InnerHomeScreenFragment instance,
      Provider<PosterRowAdapter> recommendationAdapterProvider) {
    instance.recommendationAdapterProvider = recommendationAdapterProvider;
  }

  public static void injectStringProvider(HomeScreenFragment.InnerHomeScreenFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
