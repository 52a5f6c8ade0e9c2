/*
 * Builds SearchViewModel objects from four providers: a content repository, a last-search-state
 * manager, a detail resolver and a screen manager bus. The constructor and create only store the
 * providers. Each get call asks all four for a value, in that order, and passes the values to
 * newInstance, which calls the view model constructor. newInstance is static, so a caller with its
 * own instances can build a view model without any providers.
 */
package cz.garrolix.androidtv.search;

import cz.garrolix.android.repository.ContentRepository;
import cz.garrolix.androidtv.detail.DetailResolver;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchViewModel_Factory implements Factory<SearchViewModel> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<SearchLastStateManager> searchLastStateManagerProvider;

  private final Provider<DetailResolver> detailResolverProvider;

  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  public SearchViewModel_Factory(Provider<ContentRepository> contentRepositoryProvider,
      Provider<SearchLastStateManager> searchLastStateManagerProvider,
      Provider<DetailResolver> detailResolverProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.searchLastStateManagerProvider = searchLastStateManagerProvider;
    this.detailResolverProvider = detailResolverProvider;
    this.screenManagerBusProvider = screenManagerBusProvider;
  }

  // Every call yields a new SearchViewModel. Whether the dependencies inside it are shared or
  // fresh depends on what each provider returns.
  @Override
  public SearchViewModel get() {
    return newInstance(contentRepositoryProvider.get(), searchLastStateManagerProvider.get(), detailResolverProvider.get(), screenManagerBusProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<SearchLastStateManager> searchLastStateManagerProvider,
      Provider<DetailResolver> detailResolverProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider) {
    return new SearchViewModel_Factory(contentRepositoryProvider, searchLastStateManagerProvider, detailResolverProvider, screenManagerBusProvider);
  }

  // Arguments are passed positionally to the SearchViewModel constructor, so their order must
  // match that constructor's parameters.
  public static SearchViewModel newInstance(ContentRepository contentRepository,
      SearchLastStateManager searchLastStateManager, DetailResolver detailResolver,
      ScreenManagerBus screenManagerBus) {
    return new SearchViewModel(contentRepository, searchLastStateManager, detailResolver, screenManagerBus);
  }
}
