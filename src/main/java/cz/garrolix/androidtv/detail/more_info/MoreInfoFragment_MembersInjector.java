/*
 * Fills the cardUtils and stringProvider fields of a MoreInfoFragment. injectMembers asks its two
 * stored providers for a CardUtils and then a StringProvider, and passes each value to the
 * matching static setter. The setters assign the fields directly, so they also work without the
 * providers.
 */
package cz.garrolix.androidtv.detail.more_info;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.androidtv.component.card.CardUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreInfoFragment_MembersInjector implements MembersInjector<MoreInfoFragment> {
  private final Provider<CardUtils> cardUtilsProvider;

  private final Provider<StringProvider> stringProvider;

  public MoreInfoFragment_MembersInjector(Provider<CardUtils> cardUtilsProvider,
      Provider<StringProvider> stringProvider) {
    this.cardUtilsProvider = cardUtilsProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<MoreInfoFragment> create(Provider<CardUtils> cardUtilsProvider,
      Provider<StringProvider> stringProvider) {
    return new MoreInfoFragment_MembersInjector(cardUtilsProvider, stringProvider);
  }

  @Override
  public void injectMembers(MoreInfoFragment instance) {
    // Each injection does a new get on both providers, so whether fragments share instances
    // follows the bindings' scopes.
    injectCardUtils(instance, cardUtilsProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectCardUtils(MoreInfoFragment instance, CardUtils cardUtils) {
    instance.cardUtils = cardUtils;
  }

  public static void injectStringProvider(MoreInfoFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
