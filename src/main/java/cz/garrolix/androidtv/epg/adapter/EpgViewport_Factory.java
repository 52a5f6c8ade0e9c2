/*
 * Supplies EpgViewport objects: get resolves the application context, time info and EPG edge info
 * providers, and newInstance passes them to the EpgViewport constructor. Unlike the adapter
 * factory it needs no caller arguments, so it implements Dagger's Factory. That lets it serve as
 * the Provider<EpgViewport> type that EpgAdapter_Factory takes.
 */
package cz.garrolix.androidtv.epg.adapter;

import android.content.Context;

import cz.garrolix.android.common.time.EpgEdgeInfo;
import cz.garrolix.android.common.time.TimeInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgViewport_Factory implements Factory<EpgViewport> {
  private final Provider<Context> appContextProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<EpgEdgeInfo> epgEdgeInfoProvider;

  public EpgViewport_Factory(Provider<Context> appContextProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<EpgEdgeInfo> epgEdgeInfoProvider) {
    this.appContextProvider = appContextProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.epgEdgeInfoProvider = epgEdgeInfoProvider;
  }

  /**
   * Each call resolves all three providers again and builds a new EpgViewport.
   */
  @Override
  public EpgViewport get() {
    return newInstance(appContextProvider.get(), timeInfoProvider.get(), epgEdgeInfoProvider.get());
  }

  public static EpgViewport_Factory create(Provider<Context> appContextProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<EpgEdgeInfo> epgEdgeInfoProvider) {
    return new EpgViewport_Factory(appContextProvider, timeInfoProvider, epgEdgeInfoProvider);
  }

  public static EpgViewport newInstance(Context appContext, TimeInfo timeInfo,
      EpgEdgeInfo epgEdgeInfo) {
    return new EpgViewport(appContext, timeInfo, epgEdgeInfo);
  }
}
