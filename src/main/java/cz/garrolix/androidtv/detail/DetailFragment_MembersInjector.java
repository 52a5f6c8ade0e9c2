/*
 * Dagger members injector that fills the cardUtils field of a DetailFragment that already exists.
 * It takes one CardUtils from its provider on each injectMembers call.
 */
package cz.garrolix.androidtv.detail;

import cz.garrolix.androidtv.component.card.CardUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailFragment_MembersInjector implements MembersInjector<DetailFragment> {
  private final Provider<CardUtils> cardUtilsProvider;

  public DetailFragment_MembersInjector(Provider<CardUtils> cardUtilsProvider) {
    this.cardUtilsProvider = cardUtilsProvider;
  }

  public static MembersInjector<DetailFragment> create(Provider<CardUtils> cardUtilsProvider) {
    return new DetailFragment_MembersInjector(cardUtilsProvider);
  }

  @Override
  public void injectMembers(DetailFragment instance) {
    injectCardUtils(instance, cardUtilsProvider.get());
  }

  /**
   * Writes the field directly, so cardUtils must not be private in DetailFragment.
   */
  public static void injectCardUtils(DetailFragment instance, CardUtils cardUtils) {
    instance.cardUtils = cardUtils;
  }
}
