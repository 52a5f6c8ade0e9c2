/*
 * Sets the cardUtils field of a ContentDetailFragment from a CardUtils Provider held since
 * construction.
 */
package cz.garrolix.androidtv.eventdetail.content;

import cz.garrolix.androidtv.component.card.CardUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentDetailFragment_MembersInjector implements MembersInjector<ContentDetailFragment> {
  private final Provider<CardUtils> cardUtilsProvider;

  public ContentDetailFragment_MembersInjector(Provider<CardUtils> cardUtilsProvider) {
    this.cardUtilsProvider = cardUtilsProvider;
  }

  public static MembersInjector<ContentDetailFragment> create(
      Provider<CardUtils> cardUtilsProvider) {
    return new ContentDetailFragment_MembersInjector(cardUtilsProvider);
  }

  @Override
  public void injectMembers(ContentDetailFragment instance) {
    // Asks the provider for a value on each call, then writes it straight into the field, which
    // must stay visible within this package.
    injectCardUtils(instance, cardUtilsProvider.get());
  }

  public static void injectCardUtils(ContentDetailFragment instance, CardUtils cardUtils) {
    instance.cardUtils = cardUtils;
  }
}
