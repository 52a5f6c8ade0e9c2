/*
 * Creates VodCategoryViewModel objects for Dagger from a VodRepository and a PlayableFactory.
 * get() resolves both providers and passes the values to newInstance, which calls the constructor,
 * so each get() produces a separate view model. create only records the providers.
 */
package cz.garrolix.androidtv.vod.categorygrid;

import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.android.repository.VodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodCategoryViewModel_Factory implements Factory<VodCategoryViewModel> {
  private final Provider<VodRepository> vodRepositoryProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  public VodCategoryViewModel_Factory(Provider<VodRepository> vodRepositoryProvider,
      Provider<PlayableFactory> playableFactoryProvider) {
    this.vodRepositoryProvider = vodRepositoryProvider;
    this.playableFactoryProvider = playableFactoryProvider;
  }

  @Override
  public VodCategoryViewModel get() {
    // The providers are resolved in argument order, repository first, so if the repository
    // provider throws, the PlayableFactory is never requested.
    return newInstance(vodRepositoryProvider.get(), playableFactoryProvider.get());
  }

  public static VodCategoryViewModel_Factory create(Provider<VodRepository> vodRepositoryProvider,
      Provider<PlayableFactory> playableFactoryProvider) {
    return new VodCategoryViewModel_Factory(vodRepositoryProvider, playableFactoryProvider);
  }

  public static VodCategoryViewModel newInstance(VodRepository vodRepository,
      PlayableFactory playableFactory) {
    // newInstance takes ready values, so a caller that already holds both dependencies can build a
    // view model without providers.
    return new VodCategoryViewModel(vodRepository, playableFactory);
  }
}
