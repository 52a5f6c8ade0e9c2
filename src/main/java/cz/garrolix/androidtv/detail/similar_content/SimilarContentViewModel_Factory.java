/*
 * Builds SimilarContentViewModel instances from a content repository, an event detail repository
 * and a detail resolver. The factory keeps the three providers and, on each get, reads a current
 * value from each and passes them to the view model constructor through newInstance. No instance
 * is cached, so every get yields a new view model.
 */
package cz.garrolix.androidtv.detail.similar_content;

import cz.garrolix.android.repository.ContentRepository;
import cz.garrolix.android.repository.EventDetailRepository;
import cz.garrolix.androidtv.detail.DetailResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimilarContentViewModel_Factory implements Factory<SimilarContentViewModel> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<EventDetailRepository> eventDetailRepositoryProvider;

  private final Provider<DetailResolver> detailResolverProvider;

  public SimilarContentViewModel_Factory(Provider<ContentRepository> contentRepositoryProvider,
      Provider<EventDetailRepository> eventDetailRepositoryProvider,
      Provider<DetailResolver> detailResolverProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.eventDetailRepositoryProvider = eventDetailRepositoryProvider;
    this.detailResolverProvider = detailResolverProvider;
  }

  /**
   * Arguments are read in constructor order; provider scoping alone decides whether repositories
   * are shared across the view models built here.
   */
  @Override
  public SimilarContentViewModel get() {
    return newInstance(contentRepositoryProvider.get(), eventDetailRepositoryProvider.get(), detailResolverProvider.get());
  }

  public static SimilarContentViewModel_Factory create(
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<EventDetailRepository> eventDetailRepositoryProvider,
      Provider<DetailResolver> detailResolverProvider) {
    return new SimilarContentViewModel_Factory(contentRepositoryProvider, eventDetailRepositoryProvider, detailResolverProvider);
  }

  /**
   * Bypasses the providers entirely, which lets callers such as tests build the view model with
   * explicit dependencies.
   */
  public static SimilarContentViewModel newInstance(ContentRepository contentRepository,
      EventDetailRepository eventDetailRepository, DetailResolver detailResolver) {
    return new SimilarContentViewModel(contentRepository, eventDetailRepository, detailResolver);
  }
}
