/*
 * Fills the cardUtils, pinInfo and shadowOverlayUtils fields of a LabeledPosterView through
 * Dagger's MembersInjector contract. Three providers are stored at construction, and injectMembers
 * takes one value from each and passes it to a matching static setter. The CardUtils and
 * ShadowOverlayUtils values come from providers whose objects the factories in this package can
 * build.
 */
package cz.garrolix.androidtv.component.card;

import cz.garrolix.android.common.util.PinInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LabeledPosterView_MembersInjector implements MembersInjector<LabeledPosterView> {
  private final Provider<CardUtils> cardUtilsProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider;

  public LabeledPosterView_MembersInjector(Provider<CardUtils> cardUtilsProvider,
      Provider<PinInfo> pinInfoProvider,
      Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider) {
    this.cardUtilsProvider = cardUtilsProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.shadowOverlayUtilsProvider = shadowOverlayUtilsProvider;
  }

  public static MembersInjector<LabeledPosterView> create(Provider<CardUtils> cardUtilsProvider,
      Provider<PinInfo> pinInfoProvider,
      Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider) {
    return new LabeledPosterView_MembersInjector(cardUtilsProvider, pinInfoProvider, shadowOverlayUtilsProvider);
  }

  @Override
  public void injectMembers(LabeledPosterView instance) {
    injectCardUtils(instance, cardUtilsProvider.get());
    injectPinInfo(instance, pinInfoProvider.get());
    injectShadowOverlayUtils(instance, shadowOverlayUtilsProvider.get());
  }

  /**
   * Assigns straight to the view's field without a null check, so the field must be visible within
   * this package.
   */
  public static void injectCardUtils(LabeledPosterView instance, CardUtils cardUtils) {
    instance.cardUtils = cardUtils;
  }

  public static void injectPinInfo(LabeledPosterView instance, PinInfo pinInfo) {
    instance.pinInfo = pinInfo;
  }

  public static void injectShadowOverlayUtils(LabeledPosterView instance,
      ShadowOverlayUtils shadowOverlayUtils) {
    instance.shadowOverlayUtils = shadowOverlayUtils;
  }
}
