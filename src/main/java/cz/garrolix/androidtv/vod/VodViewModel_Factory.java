/*
 * Creates VodViewModel instances by resolving a VodRepository from its provider and passing it to
 * the constructor.
 */
package cz.garrolix.androidtv.vod;

import cz.garrolix.android.repository.VodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodViewModel_Factory implements Factory<VodViewModel> {
  private final Provider<VodRepository> vodRepositoryProvider;

  public VodViewModel_Factory(Provider<VodRepository> vodRepositoryProvider) {
    this.vodRepositoryProvider = vodRepositoryProvider;
  }

  /**
   * Resolves the repository on every call and returns a new view model each time; nothing is
   * cached here.
   */
  @Override
  public VodViewModel get() {
    return newInstance(vodRepositoryProvider.get());
  }

  public static VodViewModel_Factory create(Provider<VodRepository> vodRepositoryProvider) {
    return new VodViewModel_Factory(vodRepositoryProvider);
  }

  public static VodViewModel newInstance(VodRepository vodRepository) {
    return new VodViewModel(vodRepository);
  }
}
