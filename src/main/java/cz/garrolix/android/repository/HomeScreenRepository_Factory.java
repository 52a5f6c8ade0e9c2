/*
 * Builds HomeScreenRepository instances for Dagger from five providers: three object dependencies
 * and two Boolean flags. The static create method stores the providers in a new factory, get pulls
 * one value from each provider and hands them to newInstance, and newInstance calls the
 * constructor directly, so callers that already hold the values can skip the providers.
 */
package cz.garrolix.android.repository;

import cz.garrolix.android.repository.base.BaseRepository;
import cz.garrolix.androidapi.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeScreenRepository_Factory implements Factory<HomeScreenRepository> {
  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Api> apiProvider;

  /**
   * The Boolean from this provider is unboxed when passed to newInstance, so a null value throws
   * NullPointerException inside get.
   */
  private final Provider<Boolean> isRecommendationsDisabledProvider;

  private final Provider<Boolean> disableTopShowsProvider;

  public HomeScreenRepository_Factory(Provider<BaseRepository> baseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Api> apiProvider,
      Provider<Boolean> isRecommendationsDisabledProvider,
      Provider<Boolean> disableTopShowsProvider) {
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.apiProvider = apiProvider;
    this.isRecommendationsDisabledProvider = isRecommendationsDisabledProvider;
    this.disableTopShowsProvider = disableTopShowsProvider;
  }

  @Override
  public HomeScreenRepository get() {
    // Every call asks each provider again, left to right in argument order, so whether
    // repositories share dependencies depends on how each provider is scoped.
    return newInstance(baseRepositoryProvider.get(), userRepositoryProvider.get(), apiProvider.get(), isRecommendationsDisabledProvider.get(), disableTopShowsProvider.get());
  }

  public static HomeScreenRepository_Factory create(
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Api> apiProvider,
      Provider<Boolean> isRecommendationsDisabledProvider,
      Provider<Boolean> disableTopShowsProvider) {
    return new HomeScreenRepository_Factory(baseRepositoryProvider, userRepositoryProvider, apiProvider, isRecommendationsDisabledProvider, disableTopShowsProvider);
  }

  public static HomeScreenRepository newInstance(BaseRepository baseRepository,
      UserRepository userRepository, Api api, boolean isRecommendationsDisabled,
      boolean disableTopShows) {
    return new HomeScreenRepository(baseRepository, userRepository, api, isRecommendationsDisabled, disableTopShows);
  }
}
