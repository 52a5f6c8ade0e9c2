/*
 * Injects a StringProvider and a TimeInfo into an EpgSelectDayView that already exists, by writing
 * its fields directly. The injector keeps two Providers and asks each one again on every
 * injectMembers call, so any sharing of instances is decided by whoever supplies the Providers.
 */
package cz.garrolix.androidtv.epg.select_day.adapter;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpgSelectDayView_MembersInjector implements MembersInjector<EpgSelectDayView> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  public EpgSelectDayView_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<TimeInfo> timeInfoProvider) {
    this.stringProvider = stringProvider;
    this.timeInfoProvider = timeInfoProvider;
  }

  public static MembersInjector<EpgSelectDayView> create(
      Provider<StringProvider> stringProvider, Provider<TimeInfo> timeInfoProvider) {
    return new EpgSelectDayView_MembersInjector(stringProvider, timeInfoProvider);
  }

  @Override
  public void injectMembers(EpgSelectDayView instance) {
    injectStringProvider(instance, stringProvider.get());
    injectTimeInfo(instance, timeInfoProvider.get());
  }

  /**
   * Assigns only this one field and calls no Provider, so it can set a single dependency without
   * an injector instance.
   */
  public static void injectStringProvider(EpgSelectDayView instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectTimeInfo(EpgSelectDayView instance, TimeInfo timeInfo) {
    instance.timeInfo = timeInfo;
  }
}
