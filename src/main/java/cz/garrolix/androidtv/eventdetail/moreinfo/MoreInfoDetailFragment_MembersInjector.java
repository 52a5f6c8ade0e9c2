/*
 * Fills the card-utility and string-provider fields of a MoreInfoDetailFragment using Dagger.
 * create only wraps the two providers. injectMembers asks each provider for an instance and hands
 * it to a static setter that writes the field directly, so those fields must be reachable from
 * this package.
 */
package cz.garrolix.androidtv.eventdetail.moreinfo;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.androidtv.component.card.CardUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreInfoDetailFragment_MembersInjector implements MembersInjector<MoreInfoDetailFragment> {
  private final Provider<CardUtils> cardUtilsProvider;

  private final Provider<StringProvider> stringProvider;

  public MoreInfoDetailFragment_MembersInjector(Provider<CardUtils> cardUtilsProvider,
      Provider<StringProvider> stringProvider) {
    this.cardUtilsProvider = cardUtilsProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<MoreInfoDetailFragment> create(
      Provider<CardUtils> cardUtilsProvider, Provider<StringProvider> stringProvider) {
    return new MoreInfoDetailFragment_MembersInjector(cardUtilsProvider, stringProvider);
  }

  /**
   * Both values are fetched at injection time; whether they are shared or fresh instances depends
   * on how the providers are scoped.
   */
  @Override
  public void injectMembers(MoreInfoDetailFragment instance) {
    injectCardUtils(instance, cardUtilsProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectCardUtils(MoreInfoDetailFragment instance, CardUtils cardUtils) {
    instance.cardUtils = cardUtils;
  }

  public static void injectStringProvider(MoreInfoDetailFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
