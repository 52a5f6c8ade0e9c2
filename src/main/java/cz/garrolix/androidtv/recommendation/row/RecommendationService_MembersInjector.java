/*
 * Gives a RecommendationService its content repository by reading one provider and writing the
 * result into the service's field. The constructor and create only store the provider, and nothing
 * is fetched until injectMembers runs.
 */
package cz.garrolix.androidtv.recommendation.row;

import cz.garrolix.android.repository.ContentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecommendationService_MembersInjector implements MembersInjector<RecommendationService> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  public RecommendationService_MembersInjector(
      Provider<ContentRepository> contentRepositoryProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  public static MembersInjector<RecommendationService> create(
      Provider<ContentRepository> contentRepositoryProvider) {
    return new RecommendationService_MembersInjector(contentRepositoryProvider);
  }

  @Override
  public void injectMembers(RecommendationService instance) {
    injectContentRepository(instance, contentRepositoryProvider.get());
  }

  // Static, so a caller that already holds a repository can set the field without building an
  // injector.
  public static void injectContentRepository(RecommendationService instance,
      ContentRepository contentRepository) {
    instance.contentRepository = contentRepository;
  }
}
