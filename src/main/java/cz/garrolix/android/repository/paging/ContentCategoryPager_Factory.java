/*
 * Builds ContentCategoryPager objects whose category id, page size, paging flag and init source
 * are chosen by the caller at run time, while the ContentRepository still comes from a provider.
 */
package cz.garrolix.android.repository.paging;

import cz.garrolix.android.repository.ContentRepository;

import javax.inject.Provider;

/**
 * This class does not implement Dagger's Factory because get needs arguments from the caller; it
 * is reached through ContentCategoryPager_Factory_Impl.
 */
public final class ContentCategoryPager_Factory {
  private final Provider<ContentRepository> contentRepositoryProvider;

  public ContentCategoryPager_Factory(Provider<ContentRepository> contentRepositoryProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  public ContentCategoryPager get(String categoryId, int pageSize, boolean paging,
      CategoryPagingInitSource pagingInitSource) {
    return newInstance(categoryId, pageSize, paging, pagingInitSource, contentRepositoryProvider.get());
  }

  public static ContentCategoryPager_Factory create(
      Provider<ContentRepository> contentRepositoryProvider) {
    return new ContentCategoryPager_Factory(contentRepositoryProvider);
  }

  public static ContentCategoryPager newInstance(String categoryId, int pageSize, boolean paging,
      CategoryPagingInitSource pagingInitSource, ContentRepository contentRepository) {
    return new ContentCategoryPager(categoryId, pageSize, paging, pagingInitSource, contentRepository);
  }
}
