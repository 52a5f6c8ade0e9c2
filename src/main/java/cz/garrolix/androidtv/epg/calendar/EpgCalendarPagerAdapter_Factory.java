/*
 * Builds EpgCalendarPagerAdapter instances from a starting day and an item click callback supplied
 * by the caller, plus time info and EPG edge info taken from providers. get resolves both
 * providers on every call and forwards to newInstance, which calls the constructor with the
 * caller's arguments first.
 */
package cz.garrolix.androidtv.epg.calendar;

import cz.garrolix.android.common.time.EpgEdgeInfo;
import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.entities.epg.EpgCalendarDay;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;

public final class EpgCalendarPagerAdapter_Factory {
  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<EpgEdgeInfo> epgEdgeInfoProvider;

  public EpgCalendarPagerAdapter_Factory(Provider<TimeInfo> timeInfoProvider,
      Provider<EpgEdgeInfo> epgEdgeInfoProvider) {
    this.timeInfoProvider = timeInfoProvider;
    this.epgEdgeInfoProvider = epgEdgeInfoProvider;
  }

  /**
   * initialDay and onItemClickedListener pass through unchecked, so a null here reaches the
   * EpgCalendarPagerAdapter constructor as is.
   */
  public EpgCalendarPagerAdapter get(DateTime initialDay,
      Function1<? super EpgCalendarDay, Unit> onItemClickedListener) {
    return newInstance(initialDay, onItemClickedListener, timeInfoProvider.get(), epgEdgeInfoProvider.get());
  }

  public static EpgCalendarPagerAdapter_Factory create(Provider<TimeInfo> timeInfoProvider,
      Provider<EpgEdgeInfo> epgEdgeInfoProvider) {
    return new EpgCalendarPagerAdapter_Factory(timeInfoProvider, epgEdgeInfoProvider);
  }

  /**
   * The method is static, so the adapter can be built with explicit TimeInfo and EpgEdgeInfo
   * values without providers.
   */
  public static EpgCalendarPagerAdapter newInstance(DateTime initialDay,
      Function1<? super EpgCalendarDay, Unit> onItemClickedListener, TimeInfo timeInfo,
      EpgEdgeInfo epgEdgeInfo) {
    return new EpgCalendarPagerAdapter(initialDay, onItemClickedListener, timeInfo, epgEdgeInfo);
  }
}
