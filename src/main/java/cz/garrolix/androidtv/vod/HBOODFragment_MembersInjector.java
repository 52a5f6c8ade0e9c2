/*
 * Injects an HBOODFragment in two stages. First, the six inherited BaseVodFragment fields are set
 * through the static helpers of BaseVodFragment_MembersInjector. Then one extra StringProvider
 * field is set through this class's own helper. The seven providers arrive through the constructor
 * or create() and are kept for the injector's lifetime, so every injectMembers call asks them
 * again.
 */
package cz.garrolix.androidtv.vod;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.androidtv.detail.DetailResolver;
import cz.garrolix.androidtv.error.ErrorHandler;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;
import cz.garrolix.androidtv.vod.categories.VodCategoryCardsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HBOODFragment_MembersInjector implements MembersInjector<HBOODFragment> {
  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  private final Provider<VodCategoryCardsPresenter> vodCategoryCardsPresenterProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  private final Provider<VodPresenterSelector> vodPresenterSelectorProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<DetailResolver> detailResolverProvider;

  /**
   * The only dependency beyond those of BaseVodFragment. It is resolved to an instance at
   * injection time rather than stored as a provider.
   */
  private final Provider<StringProvider> stringProvider;

  public HBOODFragment_MembersInjector(Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<VodCategoryCardsPresenter> vodCategoryCardsPresenterProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<VodPresenterSelector> vodPresenterSelectorProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DetailResolver> detailResolverProvider, Provider<StringProvider> stringProvider) {
    this.screenManagerBusProvider = screenManagerBusProvider;
    this.vodCategoryCardsPresenterProvider = vodCategoryCardsPresenterProvider;
    this.playableFactoryProvider = playableFactoryProvider;
    this.vodPresenterSelectorProvider = vodPresenterSelectorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.detailResolverProvider = detailResolverProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<HBOODFragment> create(
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<VodCategoryCardsPresenter> vodCategoryCardsPresenterProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<VodPresenterSelector> vodPresenterSelectorProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DetailResolver> detailResolverProvider, Provider<StringProvider> stringProvider) {
    return new HBOODFragment_MembersInjector(screenManagerBusProvider, vodCategoryCardsPresenterProvider, playableFactoryProvider, vodPresenterSelectorProvider, errorHandlerProvider, detailResolverProvider, stringProvider);
  }

  /**
   * Base fields are written first and stringProvider last, so if a base provider throws,
   * stringProvider is left unset. The category presenter and presenter selector go in as
   * providers; the other values are resolved with get() now.
   */
  @Override
  public void injectMembers(HBOODFragment instance) {
    BaseVodFragment_MembersInjector.injectScreenManagerBus(instance, screenManagerBusProvider.get());
    // Reuses the base helper, so this subclass gets the same provider-not-instance handling as
    // BaseVodFragment.
    BaseVodFragment_MembersInjector.injectVodCategoryCardsPresenterProvider(instance, vodCategoryCardsPresenterProvider);
    BaseVodFragment_MembersInjector.injectPlayableFactory(instance, playableFactoryProvider.get());
    BaseVodFragment_MembersInjector.injectVodPresenterSelectorProvider(instance, vodPresenterSelectorProvider);
    BaseVodFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseVodFragment_MembersInjector.injectDetailResolver(instance, detailResolverProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * Writes the subclass's own field directly, which needs stringProvider to be visible from this
   * package.
   */
  public static void injectStringProvider(HBOODFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
