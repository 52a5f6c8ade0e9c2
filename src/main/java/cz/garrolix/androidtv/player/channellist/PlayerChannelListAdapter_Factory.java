/*
 * Creates PlayerChannelListAdapter instances from five injected dependencies. The factory stores
 * one Provider per constructor argument. Each get() asks every provider for a value at that moment
 * and passes the values to newInstance in constructor order, so whether the adapter gets shared or
 * new dependencies depends on how each provider was bound. create() and the public constructor
 * build the same factory, and newInstance lets callers skip providers entirely.
 */
package cz.garrolix.androidtv.player.channellist;

import android.content.Context;

import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.repository.channel.ChannelPositionUtil;
import cz.garrolix.androidtv.component.card.CardUtils;
import cz.garrolix.androidtv.util.DynamicLayoutUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerChannelListAdapter_Factory implements Factory<PlayerChannelListAdapter> {
  /**
   * Providers are kept instead of values, so dependencies are resolved on each get() and not when
   * the factory is built.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<CardUtils> cardUtilsProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<DynamicLayoutUtil> dynamicLayoutUtilProvider;

  private final Provider<ChannelPositionUtil> channelPositionUtilProvider;

  public PlayerChannelListAdapter_Factory(Provider<Context> appContextProvider,
      Provider<CardUtils> cardUtilsProvider, Provider<PinInfo> pinInfoProvider,
      Provider<DynamicLayoutUtil> dynamicLayoutUtilProvider,
      Provider<ChannelPositionUtil> channelPositionUtilProvider) {
    this.appContextProvider = appContextProvider;
    this.cardUtilsProvider = cardUtilsProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.dynamicLayoutUtilProvider = dynamicLayoutUtilProvider;
    this.channelPositionUtilProvider = channelPositionUtilProvider;
  }

  @Override
  public PlayerChannelListAdapter get() {
    // The providers are queried left to right, and if any of them throws, no adapter is built.
    return newInstance(appContextProvider.get(), cardUtilsProvider.get(), pinInfoProvider.get(), dynamicLayoutUtilProvider.get(), channelPositionUtilProvider.get());
  }

  public static PlayerChannelListAdapter_Factory create(Provider<Context> appContextProvider,
      Provider<CardUtils> cardUtilsProvider, Provider<PinInfo> pinInfoProvider,
      Provider<DynamicLayoutUtil> dynamicLayoutUtilProvider,
      Provider<ChannelPositionUtil> channelPositionUtilProvider) {
    return new PlayerChannelListAdapter_Factory(appContextProvider, cardUtilsProvider, pinInfoProvider, dynamicLayoutUtilProvider, channelPositionUtilProvider);
  }

  /**
   * The argument order must match the adapter constructor exactly: context, card utils, pin info,
   * layout util, then position util.
   */
  public static PlayerChannelListAdapter newInstance(Context appContext, CardUtils cardUtils,
      PinInfo pinInfo, DynamicLayoutUtil dynamicLayoutUtil,
      ChannelPositionUtil channelPositionUtil) {
    return new PlayerChannelListAdapter(appContext, cardUtils, pinInfo, dynamicLayoutUtil, channelPositionUtil);
  }
}
