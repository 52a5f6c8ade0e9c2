/*
 * Builds ChannelRowAdapter objects from five injected dependencies. The constructor only stores
 * one Provider per dependency. Each get() then pulls one value from every provider in declaration
 * order and hands them to newInstance, which calls the adapter constructor with the same order.
 * The static create and newInstance let callers build the factory, or the adapter itself, without
 * going through get().
 */
package cz.garrolix.androidtv.homescreen.channel;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.androidtv.component.card.CardUtils;
import cz.garrolix.androidtv.homescreen.ContinueWatchingAutoplayStatus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelRowAdapter_Factory implements Factory<ChannelRowAdapter> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<CardUtils> cardUtilsProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<ContinueWatchingAutoplayStatus> continueWatchingAutoplayStatusProvider;

  /**
   * Supplies a boxed Boolean that is unboxed when passed to newInstance, so a null value makes
   * get() throw NullPointerException.
   */
  private final Provider<Boolean> disableAnimationsProvider;

  public ChannelRowAdapter_Factory(Provider<StringProvider> stringProvider,
      Provider<CardUtils> cardUtilsProvider, Provider<PinInfo> pinInfoProvider,
      Provider<ContinueWatchingAutoplayStatus> continueWatchingAutoplayStatusProvider,
      Provider<Boolean> disableAnimationsProvider) {
    this.stringProvider = stringProvider;
    this.cardUtilsProvider = cardUtilsProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.continueWatchingAutoplayStatusProvider = continueWatchingAutoplayStatusProvider;
    this.disableAnimationsProvider = disableAnimationsProvider;
  }

  @Override
  public ChannelRowAdapter get() {
    // Every call asks each provider again, so whether dependencies are shared between adapters
    // depends on how those providers are bound, not on this factory.
    return newInstance(stringProvider.get(), cardUtilsProvider.get(), pinInfoProvider.get(), continueWatchingAutoplayStatusProvider.get(), disableAnimationsProvider.get());
  }

  public static ChannelRowAdapter_Factory create(Provider<StringProvider> stringProvider,
      Provider<CardUtils> cardUtilsProvider, Provider<PinInfo> pinInfoProvider,
      Provider<ContinueWatchingAutoplayStatus> continueWatchingAutoplayStatusProvider,
      Provider<Boolean> disableAnimationsProvider) {
    return new ChannelRowAdapter_Factory(stringProvider, cardUtilsProvider, pinInfoProvider, continueWatchingAutoplayStatusProvider, disableAnimationsProvider);
  }

  public static ChannelRowAdapter newInstance(StringProvider stringProvider, CardUtils cardUtils,
      PinInfo pinInfo, ContinueWatchingAutoplayStatus continueWatchingAutoplayStatus,
      boolean disableAnimations) {
    return new ChannelRowAdapter(stringProvider, cardUtils, pinInfo, continueWatchingAutoplayStatus, disableAnimations);
  }
}
