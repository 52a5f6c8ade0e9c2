/*
 * Fills the cardUtils and errorHandler fields of an EpisodesInfoFragment. The injector holds one
 * provider for each dependency. injectMembers fetches a CardUtils, then an ErrorHandler, and hands
 * each to its static setter. The setters write the fields directly, so they can also be used
 * without the providers.
 */
package cz.garrolix.androidtv.detail.episode;

import cz.garrolix.androidtv.component.card.CardUtils;
import cz.garrolix.androidtv.error.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpisodesInfoFragment_MembersInjector implements MembersInjector<EpisodesInfoFragment> {
  private final Provider<CardUtils> cardUtilsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public EpisodesInfoFragment_MembersInjector(Provider<CardUtils> cardUtilsProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.cardUtilsProvider = cardUtilsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<EpisodesInfoFragment> create(Provider<CardUtils> cardUtilsProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new EpisodesInfoFragment_MembersInjector(cardUtilsProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(EpisodesInfoFragment instance) {
    // Each call fetches anew from both providers, so two injected fragments may get distinct or
    // shared instances, depending on each binding's scope.
    injectCardUtils(instance, cardUtilsProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectCardUtils(EpisodesInfoFragment instance, CardUtils cardUtils) {
    instance.cardUtils = cardUtils;
  }

  public static void injectErrorHandler(EpisodesInfoFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
