/*
 * Injects a SimilarContentFragment with card utilities, a screen manager bus and an error handler.
 * It holds one provider per dependency and, on each injectMembers call, takes a fresh value from
 * each and assigns it straight to the fragment's field. The static inject methods let callers set
 * any one of these fields without the others.
 */
package cz.garrolix.androidtv.detail.similar_content;

import cz.garrolix.androidtv.component.card.CardUtils;
import cz.garrolix.androidtv.error.ErrorHandler;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimilarContentFragment_MembersInjector implements MembersInjector<SimilarContentFragment> {
  private final Provider<CardUtils> cardUtilsProvider;

  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public SimilarContentFragment_MembersInjector(Provider<CardUtils> cardUtilsProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.cardUtilsProvider = cardUtilsProvider;
    this.screenManagerBusProvider = screenManagerBusProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<SimilarContentFragment> create(
      Provider<CardUtils> cardUtilsProvider, Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new SimilarContentFragment_MembersInjector(cardUtilsProvider, screenManagerBusProvider, errorHandlerProvider);
  }

  /**
   * Values are fetched in the order card utils, screen manager bus, error handler, so if one
   * provider fails, the fields after it are left unassigned.
   */
  @Override
  public void injectMembers(SimilarContentFragment instance) {
    injectCardUtils(instance, cardUtilsProvider.get());
    injectScreenManagerBus(instance, screenManagerBusProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * Writes the field directly, overwriting any value the fragment already holds; null is stored as
   * given.
   */
  public static void injectCardUtils(SimilarContentFragment instance, CardUtils cardUtils) {
    instance.cardUtils = cardUtils;
  }

  public static void injectScreenManagerBus(SimilarContentFragment instance,
      ScreenManagerBus screenManagerBus) {
    instance.screenManagerBus = screenManagerBus;
  }

  public static void injectErrorHandler(SimilarContentFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
