/*
 * Fills the cardUtils and shadowOverlayUtils fields of a PosterView through Dagger's
 * MembersInjector contract. The two stored providers are each resolved once per injectMembers
 * call, and their values go through static setters that can also be used on their own.
 */
package cz.garrolix.androidtv.component.card;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PosterView_MembersInjector implements MembersInjector<PosterView> {
  private final Provider<CardUtils> cardUtilsProvider;

  private final Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider;

  public PosterView_MembersInjector(Provider<CardUtils> cardUtilsProvider,
      Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider) {
    this.cardUtilsProvider = cardUtilsProvider;
    this.shadowOverlayUtilsProvider = shadowOverlayUtilsProvider;
  }

  public static MembersInjector<PosterView> create(Provider<CardUtils> cardUtilsProvider,
      Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider) {
    return new PosterView_MembersInjector(cardUtilsProvider, shadowOverlayUtilsProvider);
  }

  @Override
  public void injectMembers(PosterView instance) {
    injectCardUtils(instance, cardUtilsProvider.get());
    injectShadowOverlayUtils(instance, shadowOverlayUtilsProvider.get());
  }

  /**
   * Direct field write, so PosterView's cardUtils field cannot be private, and a null value is
   * stored as is.
   */
  public static void injectCardUtils(PosterView instance, CardUtils cardUtils) {
    instance.cardUtils = cardUtils;
  }

  public static void injectShadowOverlayUtils(PosterView instance,
      ShadowOverlayUtils shadowOverlayUtils) {
    instance.shadowOverlayUtils = shadowOverlayUtils;
  }
}
