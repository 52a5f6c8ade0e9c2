/*
 * Fills a PvrItemView's StringProvider, PinInfo and ShadowOverlayUtils fields. injectMembers asks
 * each of the three stored providers for a value in that order and hands it to the matching static
 * setter. Each setter assigns one field directly, so the fields cannot be private. The setters
 * also work alone for callers that already hold the values.
 */
package cz.garrolix.androidtv.pvr.adapter;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.androidtv.component.card.ShadowOverlayUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PvrItemView_MembersInjector implements MembersInjector<PvrItemView> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider;

  public PvrItemView_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<PinInfo> pinInfoProvider, Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider) {
    this.stringProvider = stringProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.shadowOverlayUtilsProvider = shadowOverlayUtilsProvider;
  }

  /**
   * Keeps the providers unresolved until injectMembers is called on a particular view.
   */
  public static MembersInjector<PvrItemView> create(Provider<StringProvider> stringProvider,
      Provider<PinInfo> pinInfoProvider, Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider) {
    return new PvrItemView_MembersInjector(stringProvider, pinInfoProvider, shadowOverlayUtilsProvider);
  }

  @Override
  public void injectMembers(PvrItemView instance) {
    // Each call requests fresh values, so injecting two views asks every provider twice.
    injectStringProvider(instance, stringProvider.get());
    injectPinInfo(instance, pinInfoProvider.get());
    injectShadowOverlayUtils(instance, shadowOverlayUtilsProvider.get());
  }

  public static void injectStringProvider(PvrItemView instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectPinInfo(PvrItemView instance, PinInfo pinInfo) {
    instance.pinInfo = pinInfo;
  }

  public static void injectShadowOverlayUtils(PvrItemView instance,
      ShadowOverlayUtils shadowOverlayUtils) {
    instance.shadowOverlayUtils = shadowOverlayUtils;
  }
}
