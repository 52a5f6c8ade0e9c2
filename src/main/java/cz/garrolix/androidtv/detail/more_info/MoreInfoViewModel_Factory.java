/*
 * Creates MoreInfoViewModel instances from a ContentRepository. get resolves the stored provider
 * on each call and forwards the value to newInstance, which calls the constructor. create wires
 * the provider in, and newInstance skips providers when a repository is already at hand.
 */
package cz.garrolix.androidtv.detail.more_info;

import cz.garrolix.android.repository.ContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreInfoViewModel_Factory implements Factory<MoreInfoViewModel> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  public MoreInfoViewModel_Factory(Provider<ContentRepository> contentRepositoryProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public MoreInfoViewModel get() {
    return newInstance(contentRepositoryProvider.get());
  }

  public static MoreInfoViewModel_Factory create(
      Provider<ContentRepository> contentRepositoryProvider) {
    return new MoreInfoViewModel_Factory(contentRepositoryProvider);
  }

  public static MoreInfoViewModel newInstance(ContentRepository contentRepository) {
    return new MoreInfoViewModel(contentRepository);
  }
}
