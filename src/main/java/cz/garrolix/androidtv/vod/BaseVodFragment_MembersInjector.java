/*
 * Fills the dependency fields of a BaseVodFragment after the fragment object already exists. The
 * constructor or create() stores six providers. injectMembers then resolves four of them into
 * instances with get() and hands the other two over as providers. Each value is written by a
 * static helper that assigns a package-visible field directly. The HBOODFragment and VodFragment
 * injectors also call these static helpers, so a change to a BaseVodFragment field or helper
 * affects all three.
 */
package cz.garrolix.androidtv.vod;

import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.androidtv.detail.DetailResolver;
import cz.garrolix.androidtv.error.ErrorHandler;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;
import cz.garrolix.androidtv.vod.categories.VodCategoryCardsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseVodFragment_MembersInjector implements MembersInjector<BaseVodFragment> {
  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  /**
   * Held only to be passed on as is; the fragment receives this provider, not a presenter.
   */
  private final Provider<VodCategoryCardsPresenter> vodCategoryCardsPresenterProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  private final Provider<VodPresenterSelector> vodPresenterSelectorProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<DetailResolver> detailResolverProvider;

  public BaseVodFragment_MembersInjector(Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<VodCategoryCardsPresenter> vodCategoryCardsPresenterProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<VodPresenterSelector> vodPresenterSelectorProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DetailResolver> detailResolverProvider) {
    this.screenManagerBusProvider = screenManagerBusProvider;
    this.vodCategoryCardsPresenterProvider = vodCategoryCardsPresenterProvider;
    this.playableFactoryProvider = playableFactoryProvider;
    this.vodPresenterSelectorProvider = vodPresenterSelectorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.detailResolverProvider = detailResolverProvider;
  }

  public static MembersInjector<BaseVodFragment> create(
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<VodCategoryCardsPresenter> vodCategoryCardsPresenterProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<VodPresenterSelector> vodPresenterSelectorProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<DetailResolver> detailResolverProvider) {
    return new BaseVodFragment_MembersInjector(screenManagerBusProvider, vodCategoryCardsPresenterProvider, playableFactoryProvider, vodPresenterSelectorProvider, errorHandlerProvider, detailResolverProvider);
  }

  /**
   * Fields are written in this fixed order with no rollback. If any provider's get() throws, the
   * fields already written stay set and the later ones stay unset. Calling it again on the same
   * fragment overwrites every field.
   */
  @Override
  public void injectMembers(BaseVodFragment instance) {
    injectScreenManagerBus(instance, screenManagerBusProvider.get());
    // Passes the provider itself instead of calling get(), so the fragment decides when and how
    // often to obtain a VodCategoryCardsPresenter. What each later get() returns depends on the
    // binding's scope.
    injectVodCategoryCardsPresenterProvider(instance, vodCategoryCardsPresenterProvider);
    injectPlayableFactory(instance, playableFactoryProvider.get());
    // The selector is handed over as a provider, the same way as the category presenter, and is
    // not resolved here.
    injectVodPresenterSelectorProvider(instance, vodPresenterSelectorProvider);
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectDetailResolver(instance, detailResolverProvider.get());
  }

  /**
   * Public and static so subclass injectors can set this inherited field without an instance of
   * this injector. The target field must stay visible from this package.
   */
  public static void injectScreenManagerBus(BaseVodFragment instance,
      ScreenManagerBus screenManagerBus) {
    instance.screenManagerBus = screenManagerBus;
  }

  public static void injectVodCategoryCardsPresenterProvider(BaseVodFragment instance,
      Provider<VodCategoryCardsPresenter> vodCategoryCardsPresenterProvider) {
    instance.vodCategoryCardsPresenterProvider = vodCategoryCardsPresenterProvider;
  }

  public static void injectPlayableFactory(BaseVodFragment instance,
      PlayableFactory playableFactory) {
    instance.playableFactory = playableFactory;
  }

  public static void injectVodPresenterSelectorProvider(BaseVodFragment instance,
      Provider<VodPresenterSelector> vodPresenterSelectorProvider) {
    instance.vodPresenterSelectorProvider = vodPresenterSelectorProvider;
  }

  public static void injectErrorHandler(BaseVodFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectDetailResolver(BaseVodFragment instance, DetailResolver detailResolver) {
    instance.detailResolver = detailResolver;
  }
}
