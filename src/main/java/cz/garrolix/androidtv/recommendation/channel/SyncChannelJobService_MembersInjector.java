/*
 * Supplies a SyncChannelJobService with a converter, a string source and a content repository by
 * writing them straight into its fields. The three providers are held from construction onward,
 * and nothing is fetched until injectMembers runs. Each injectMembers call asks every provider for
 * a value, in the order convertUtil, stringProvider, contentRepository, and assigns it. The static
 * inject methods let a caller set one field with a value it already holds, without an injector
 * object.
 */
package cz.garrolix.androidtv.recommendation.channel;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.ContentRepository;
import cz.garrolix.androidtv.util.ConvertUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncChannelJobService_MembersInjector implements MembersInjector<SyncChannelJobService> {
  private final Provider<ConvertUtil> convertUtilProvider;

  // Although it is named like the service's own field, this holds a Provider of StringProvider,
  // and its get() is what yields the object assigned to the service.
  private final Provider<StringProvider> stringProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  public SyncChannelJobService_MembersInjector(Provider<ConvertUtil> convertUtilProvider,
      Provider<StringProvider> stringProvider, Provider<ContentRepository> contentRepositoryProvider) {
    this.convertUtilProvider = convertUtilProvider;
    this.stringProvider = stringProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  public static MembersInjector<SyncChannelJobService> create(
      Provider<ConvertUtil> convertUtilProvider, Provider<StringProvider> stringProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    return new SyncChannelJobService_MembersInjector(convertUtilProvider, stringProvider, contentRepositoryProvider);
  }

  // Each call asks all three providers again, so injecting the same service twice overwrites its
  // fields with whatever the providers return the second time.
  @Override
  public void injectMembers(SyncChannelJobService instance) {
    injectConvertUtil(instance, convertUtilProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectContentRepository(instance, contentRepositoryProvider.get());
  }

  // Plain field assignment with no check, so a null argument leaves the service's field null.
  public static void injectConvertUtil(SyncChannelJobService instance, ConvertUtil convertUtil) {
    instance.convertUtil = convertUtil;
  }

  public static void injectStringProvider(SyncChannelJobService instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectContentRepository(SyncChannelJobService instance,
      ContentRepository contentRepository) {
    instance.contentRepository = contentRepository;
  }
}
