/*
 * Sets the cardUtils field of an EpisodesDetailFragment from a CardUtils Provider held since
 * construction.
 */
package cz.garrolix.androidtv.eventdetail.episodes;

import cz.garrolix.androidtv.component.card.CardUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpisodesDetailFragment_MembersInjector implements MembersInjector<EpisodesDetailFragment> {
  private final Provider<CardUtils> cardUtilsProvider;

  public EpisodesDetailFragment_MembersInjector(Provider<CardUtils> cardUtilsProvider) {
    this.cardUtilsProvider = cardUtilsProvider;
  }

  public static MembersInjector<EpisodesDetailFragment> create(
      Provider<CardUtils> cardUtilsProvider) {
    return new EpisodesDetailFragment_MembersInjector(cardUtilsProvider);
  }

  @Override
  public void injectMembers(EpisodesDetailFragment instance) {
    // Asks the provider for a value on each call, then writes it straight into the field, which
    // must stay visible within this package.
    injectCardUtils(instance, cardUtilsProvider.get());
  }

  public static void injectCardUtils(EpisodesDetailFragment instance, CardUtils cardUtils) {
    instance.cardUtils = cardUtils;
  }
}
