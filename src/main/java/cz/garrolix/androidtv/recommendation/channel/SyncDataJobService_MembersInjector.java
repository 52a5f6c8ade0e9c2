/*
 * Fills a SyncDataJobService's string source and content repository fields from two providers kept
 * since construction. Each injectMembers call reads both providers, string source first, and
 * assigns the results directly. The static inject methods set a single field when the caller
 * already holds the value.
 */
package cz.garrolix.androidtv.recommendation.channel;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.ContentRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncDataJobService_MembersInjector implements MembersInjector<SyncDataJobService> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  public SyncDataJobService_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    this.stringProvider = stringProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  public static MembersInjector<SyncDataJobService> create(
      Provider<StringProvider> stringProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    return new SyncDataJobService_MembersInjector(stringProvider, contentRepositoryProvider);
  }

  // Asks each provider anew on every call, so repeated injection reassigns both fields.
  @Override
  public void injectMembers(SyncDataJobService instance) {
    injectStringProvider(instance, stringProvider.get());
    injectContentRepository(instance, contentRepositoryProvider.get());
  }

  // Direct assignment into the service's field, with no check on the value, null included.
  public static void injectStringProvider(SyncDataJobService instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectContentRepository(SyncDataJobService instance,
      ContentRepository contentRepository) {
    instance.contentRepository = contentRepository;
  }
}
