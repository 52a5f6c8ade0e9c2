/*
 * Exposes EpgCalendarPagerAdapter_Factory through the EpgCalendarPagerAdapter.Factory interface:
 * create forwards the start day and click callback to the delegate's get. The static create wraps
 * one Impl in an InstanceFactory and returns it as a Provider of that interface.
 */
package cz.garrolix.androidtv.epg.calendar;

import cz.garrolix.android.entities.epg.EpgCalendarDay;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;

public final class EpgCalendarPagerAdapter_Factory_Impl implements EpgCalendarPagerAdapter.Factory {
  private final EpgCalendarPagerAdapter_Factory delegateFactory;

  /**
   * The constructor is package-private, so other packages obtain an instance only through the
   * static create.
   */
  EpgCalendarPagerAdapter_Factory_Impl(EpgCalendarPagerAdapter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EpgCalendarPagerAdapter create(DateTime initialDay,
      Function1<? super EpgCalendarDay, Unit> onItemClickedListener) {
    return delegateFactory.get(initialDay, onItemClickedListener);
  }

  public static Provider<EpgCalendarPagerAdapter.Factory> create(
      EpgCalendarPagerAdapter_Factory delegateFactory) {
    return InstanceFactory.create(new EpgCalendarPagerAdapter_Factory_Impl(delegateFactory));
  }
}
