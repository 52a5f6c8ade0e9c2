/*
 * Builds LabeledPosterRowAdapter objects from a card helper, a shadow overlay helper and a flag
 * that turns animations off. The providers are stored at construction. Each get reads all three
 * providers, in field order, and hands the values to newInstance.
 */
package cz.garrolix.androidtv.search.components;

import cz.garrolix.androidtv.component.card.CardUtils;
import cz.garrolix.androidtv.component.card.ShadowOverlayUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LabeledPosterRowAdapter_Factory implements Factory<LabeledPosterRowAdapter> {
  private final Provider<CardUtils> cardUtilsProvider;

  private final Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider;

  // A boxed Boolean provider. Its value is unboxed when passed to newInstance, so a provider
  // returning null would throw NullPointerException inside get.
  private final Provider<Boolean> disableAnimationsProvider;

  public LabeledPosterRowAdapter_Factory(Provider<CardUtils> cardUtilsProvider,
      Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider,
      Provider<Boolean> disableAnimationsProvider) {
    this.cardUtilsProvider = cardUtilsProvider;
    this.shadowOverlayUtilsProvider = shadowOverlayUtilsProvider;
    this.disableAnimationsProvider = disableAnimationsProvider;
  }

  @Override
  public LabeledPosterRowAdapter get() {
    return newInstance(cardUtilsProvider.get(), shadowOverlayUtilsProvider.get(), disableAnimationsProvider.get());
  }

  public static LabeledPosterRowAdapter_Factory create(
      Provider<CardUtils> cardUtilsProvider,
      Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider,
      Provider<Boolean> disableAnimationsProvider) {
    return new LabeledPosterRowAdapter_Factory(cardUtilsProvider, shadowOverlayUtilsProvider, disableAnimationsProvider);
  }

  // Takes a primitive boolean, so callers that build the adapter directly pass true or false
  // without needing a provider.
  public static LabeledPosterRowAdapter newInstance(CardUtils cardUtils,
      ShadowOverlayUtils shadowOverlayUtils, boolean disableAnimations) {
    return new LabeledPosterRowAdapter(cardUtils, shadowOverlayUtils, disableAnimations);
  }
}
