/*
 * Adapts ContentCategoryPager_Factory to the ContentCategoryPager.Factory interface, so code can
 * ask for a pager with its own arguments.
 */
package cz.garrolix.android.repository.paging;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ContentCategoryPager_Factory_Impl implements ContentCategoryPager.Factory {
  private final ContentCategoryPager_Factory delegateFactory;

  ContentCategoryPager_Factory_Impl(ContentCategoryPager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ContentCategoryPager create(String categoryId, int pageSize, boolean paging,
      CategoryPagingInitSource pagingInitSource) {
    return delegateFactory.get(categoryId, pageSize, paging, pagingInitSource);
  }

  /**
   * Wraps one adapter in InstanceFactory, so every injection of ContentCategoryPager.Factory
   * receives that same object.
   */
  public static Provider<ContentCategoryPager.Factory> create(
      ContentCategoryPager_Factory delegateFactory) {
    return InstanceFactory.create(new ContentCategoryPager_Factory_Impl(delegateFactory));
  }
}
