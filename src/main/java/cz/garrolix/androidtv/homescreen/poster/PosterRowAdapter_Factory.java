/*
 * Builds PosterRowAdapter objects from a CardUtils and a ShadowOverlayUtils. Each get() draws one
 * value from each stored provider, card utilities first, and passes them to newInstance, which
 * calls the adapter constructor. create only wraps the two providers in a new factory.
 */
package cz.garrolix.androidtv.homescreen.poster;

import cz.garrolix.androidtv.component.card.CardUtils;
import cz.garrolix.androidtv.component.card.ShadowOverlayUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PosterRowAdapter_Factory implements Factory<PosterRowAdapter> {
  private final Provider<CardUtils> cardUtilsProvider;

  private final Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider;

  public PosterRowAdapter_Factory(Provider<CardUtils> cardUtilsProvider,
      Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider) {
    this.cardUtilsProvider = cardUtilsProvider;
    this.shadowOverlayUtilsProvider = shadowOverlayUtilsProvider;
  }

  @Override
  public PosterRowAdapter get() {
    // Builds a new adapter on every call; the providers' own bindings decide whether the two
    // helpers are shared between adapters.
    return newInstance(cardUtilsProvider.get(), shadowOverlayUtilsProvider.get());
  }

  public static PosterRowAdapter_Factory create(Provider<CardUtils> cardUtilsProvider,
      Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider) {
    return new PosterRowAdapter_Factory(cardUtilsProvider, shadowOverlayUtilsProvider);
  }

  public static PosterRowAdapter newInstance(CardUtils cardUtils,
      ShadowOverlayUtils shadowOverlayUtils) {
    return new PosterRowAdapter(cardUtils, shadowOverlayUtils);
  }
}
