/*
 * Injects a VodFragment in two stages. First, the inherited BaseVodFragment fields are filled
 * through the shared static helpers of BaseVodFragment_MembersInjector. Then the StringProvider
 * field declared by VodFragment is filled through this class's own helper. The providers are
 * stored once at construction, and each injectMembers call resolves them again.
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

public final class VodFragment_MembersInjector implements MembersInjector<VodFragment> {
  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  private final Provider<VodCategoryCardsPresenter> vodCategoryCardsPresenterProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  private final Provider<VodPresenterSelector> vodPresenterSelectorProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<DetailResolver> detailResolverProvider;

  /**
   * The extra dependency VodFragment adds on top of the base fields. It is resolved with get()
   * during injection.
   */
  private final Provider<StringProvider> stringProvider;

  public VodFragment_MembersInjector(Provider<ScreenManagerBus> screenManagerBusProvider,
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

  public static MembersInjector<VodFragment> create(
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<VodCategoryCardsPresenter> vodCategoryCardsPresenterProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<VodPresenterSelector> vodPresenterSelectorProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DetailResolver> detailResolverProvider, Provider<StringProvider> stringProvider) {
    return new VodFragment_MembersInjector(screenManagerBusProvider, vodCategoryCardsPresenterProvider, playableFactoryProvider, vodPresenterSelectorProvider, errorHandlerProvider, detailResolverProvider, stringProvider);
  }

  /**
   * The inherited fields come first, in the same order as the base injector, and the
   * StringProvider comes last. An exception from any earlier provider therefore leaves
   * stringProvider unset while keeping the fields already written.
   */
  @Override
  public void injectMembers(VodFragment instance) {
    BaseVodFragment_MembersInjector.injectScreenManagerBus(instance, screenManagerBusProvider.get());
    // Hands over the provider, not an instance, so the fragment can request category presenters
    // later.
    BaseVodFragment_MembersInjector.injectVodCategoryCardsPresenterProvider(instance, vodCategoryCardsPresenterProvider);
    BaseVodFragment_MembersInjector.injectPlayableFactory(instance, playableFactoryProvider.get());
    BaseVodFragment_MembersInjector.injectVodPresenterSelectorProvider(instance, vodPresenterSelectorProvider);
    BaseVodFragment_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BaseVodFragment_MembersInjector.injectDetailResolver(instance, detailResolverProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * Direct field assignment, so the stringProvider field must not be private.
   */
  public static void injectStringProvider(VodFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
