/*
 * Fills six fields of LocalEpgCardView from providers held since construction: the watching-now
 * bus, time info, card and shadow helpers, PIN info and strings. injectMembers calls get() once on
 * each provider and hands the result to the matching static inject method, which writes the field
 * directly. Those static methods may also be used on their own. The view's fields are set only by
 * these methods, so the card should not read them before injection finishes.
 */
package cz.garrolix.androidtv.player.epg;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.androidtv.component.card.CardUtils;
import cz.garrolix.androidtv.component.card.ShadowOverlayUtils;
import cz.garrolix.androidtv.player.WatchingNowBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocalEpgCardView_MembersInjector implements MembersInjector<LocalEpgCardView> {
  /**
   * Providers are stored unresolved, and values are fetched only inside injectMembers, once per
   * call.
   */
  private final Provider<WatchingNowBus> watchingNowBusProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<CardUtils> cardUtilsProvider;

  private final Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<StringProvider> stringProvider;

  public LocalEpgCardView_MembersInjector(Provider<WatchingNowBus> watchingNowBusProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<CardUtils> cardUtilsProvider,
      Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider, Provider<PinInfo> pinInfoProvider,
      Provider<StringProvider> stringProvider) {
    this.watchingNowBusProvider = watchingNowBusProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.cardUtilsProvider = cardUtilsProvider;
    this.shadowOverlayUtilsProvider = shadowOverlayUtilsProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Same as the constructor but typed as MembersInjector, so callers see only the interface.
   */
  public static MembersInjector<LocalEpgCardView> create(
      Provider<WatchingNowBus> watchingNowBusProvider, Provider<TimeInfo> timeInfoProvider,
      Provider<CardUtils> cardUtilsProvider, Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider,
      Provider<PinInfo> pinInfoProvider, Provider<StringProvider> stringProvider) {
    return new LocalEpgCardView_MembersInjector(watchingNowBusProvider, timeInfoProvider, cardUtilsProvider, shadowOverlayUtilsProvider, pinInfoProvider, stringProvider);
  }

  /**
   * Fields are assigned in the order listed below, so an exception from one provider leaves every
   * later field unassigned; for example, a failure in cardUtilsProvider leaves shadowOverlayUtils,
   * pinInfo and stringProvider untouched.
   */
  @Override
  public void injectMembers(LocalEpgCardView instance) {
    injectWatchingNowBus(instance, watchingNowBusProvider.get());
    injectTimeInfo(instance, timeInfoProvider.get());
    injectCardUtils(instance, cardUtilsProvider.get());
    injectShadowOverlayUtils(instance, shadowOverlayUtilsProvider.get());
    injectPinInfo(instance, pinInfoProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * Each static inject method writes without checks, so a null is stored as is and a second call
   * simply overwrites the earlier value.
   */
  public static void injectWatchingNowBus(LocalEpgCardView instance,
      WatchingNowBus watchingNowBus) {
    instance.watchingNowBus = watchingNowBus;
  }

  public static void injectTimeInfo(LocalEpgCardView instance, TimeInfo timeInfo) {
    instance.timeInfo = timeInfo;
  }

  public static void injectCardUtils(LocalEpgCardView instance, CardUtils cardUtils) {
    instance.cardUtils = cardUtils;
  }

  public static void injectShadowOverlayUtils(LocalEpgCardView instance,
      ShadowOverlayUtils shadowOverlayUtils) {
    instance.shadowOverlayUtils = shadowOverlayUtils;
  }

  public static void injectPinInfo(LocalEpgCardView instance, PinInfo pinInfo) {
    instance.pinInfo = pinInfo;
  }

  public static void injectStringProvider(LocalEpgCardView instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
