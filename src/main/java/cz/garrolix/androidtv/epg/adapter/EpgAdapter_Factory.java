/*
 * Builds EpgAdapter instances by combining eight arguments that the caller passes at creation time
 * with seven dependencies taken from providers. The caller's arguments are views, callbacks, a
 * starting configuration and the EPG repository. The static create stores the providers, and get
 * resolves every provider on each call and forwards everything to newInstance. newInstance then
 * calls the EpgAdapter constructor with the caller's arguments first and the provider values
 * after. The class holds no state beyond the providers, so each get call yields a separate
 * adapter.
 */
package cz.garrolix.androidtv.epg.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cz.garrolix.android.common.time.EpgEdgeInfo;
import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.util.PinBus;
import cz.garrolix.android.repository.channel.ChannelPositionUtil;
import cz.garrolix.android.repository.channel.ChannelPositions;
import cz.garrolix.android.repository.epg2.Epg2Repository;
import cz.garrolix.android.repository.epg2.item.EpgItem;
import cz.garrolix.androidtv.epg.EpgScrollView;
import cz.garrolix.androidtv.epg.detail.EpgDetail;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EpgAdapter_Factory {
  /**
   * Providers are kept rather than their values, so each adapter receives whatever the provider
   * hands out at the moment that adapter is built.
   */
  private final Provider<ChannelPositions> channelPositionsProvider;

  private final Provider<ChannelPositionUtil> channelPositionUtilProvider;

  private final Provider<EpgViewport> viewportProvider;

  private final Provider<EpgEdgeInfo> epgEdgeInfoProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<PinBus> pinBusProvider;

  private final Provider<Context> appContextProvider;

  /**
   * Stores the seven providers without calling them, so nothing is resolved until get runs.
   */
  public EpgAdapter_Factory(Provider<ChannelPositions> channelPositionsProvider,
      Provider<ChannelPositionUtil> channelPositionUtilProvider,
      Provider<EpgViewport> viewportProvider, Provider<EpgEdgeInfo> epgEdgeInfoProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<PinBus> pinBusProvider,
      Provider<Context> appContextProvider) {
    this.channelPositionsProvider = channelPositionsProvider;
    this.channelPositionUtilProvider = channelPositionUtilProvider;
    this.viewportProvider = viewportProvider;
    this.epgEdgeInfoProvider = epgEdgeInfoProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.pinBusProvider = pinBusProvider;
    this.appContextProvider = appContextProvider;
  }

  /**
   * Example of the call flow: EpgAdapter_Factory_Impl.create forwards its eight arguments here,
   * each of the seven providers is asked once, and all fifteen values reach newInstance in a fixed
   * order.
   */
  public EpgAdapter get(ViewGroup liveIndicator, EpgScrollView scrollView,
      FrameLayout layerContainer, EpgDetail detail,
      Function1<? super EpgItem.Event, Unit> onEventClickedListener,
      Function1<? super Boolean, Unit> onLoadedStateChanged,
      EpgAdapterConfiguration initialConfiguration, Epg2Repository epg2Repository) {
    return newInstance(liveIndicator, scrollView, layerContainer, detail, onEventClickedListener, onLoadedStateChanged, initialConfiguration, epg2Repository, channelPositionsProvider.get(), channelPositionUtilProvider.get(), viewportProvider.get(), epgEdgeInfoProvider.get(), timeInfoProvider.get(), pinBusProvider.get(), appContextProvider.get());
  }

  public static EpgAdapter_Factory create(Provider<ChannelPositions> channelPositionsProvider,
      Provider<ChannelPositionUtil> channelPositionUtilProvider,
      Provider<EpgViewport> viewportProvider, Provider<EpgEdgeInfo> epgEdgeInfoProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<PinBus> pinBusProvider,
      Provider<Context> appContextProvider) {
    return new EpgAdapter_Factory(channelPositionsProvider, channelPositionUtilProvider, viewportProvider, epgEdgeInfoProvider, timeInfoProvider, pinBusProvider, appContextProvider);
  }

  /**
   * Argument order here must match the EpgAdapter constructor position by position. The method is
   * public and static, so an adapter can also be built from explicit values without any providers.
   */
  public static EpgAdapter newInstance(ViewGroup liveIndicator, EpgScrollView scrollView,
      FrameLayout layerContainer, EpgDetail detail,
      Function1<? super EpgItem.Event, Unit> onEventClickedListener,
      Function1<? super Boolean, Unit> onLoadedStateChanged,
      EpgAdapterConfiguration initialConfiguration, Epg2Repository epg2Repository,
      ChannelPositions channelPositions, ChannelPositionUtil channelPositionUtil,
      EpgViewport viewport, EpgEdgeInfo epgEdgeInfo, TimeInfo timeInfo, PinBus pinBus,
      Context appContext) {
    return new EpgAdapter(liveIndicator, scrollView, layerContainer, detail, onEventClickedListener, onLoadedStateChanged, initialConfiguration, epg2Repository, channelPositions, channelPositionUtil, viewport, epgEdgeInfo, timeInfo, pinBus, appContext);
  }
}
