/*
 * Builds CardUtils objects for Dagger from three providers: TimeInfo, PinInfo and StringProvider.
 * get() resolves each provider and passes the results to newInstance, which calls the CardUtils
 * constructor. The static create and newInstance let callers build either the factory or a
 * CardUtils directly.
 */
package cz.garrolix.androidtv.component.card;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.PinInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardUtils_Factory implements Factory<CardUtils> {
  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<StringProvider> stringProvider;

  public CardUtils_Factory(Provider<TimeInfo> timeInfoProvider,
      Provider<PinInfo> pinInfoProvider, Provider<StringProvider> stringProvider) {
    this.timeInfoProvider = timeInfoProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public CardUtils get() {
    return newInstance(timeInfoProvider.get(), pinInfoProvider.get(), stringProvider.get());
  }

  public static CardUtils_Factory create(Provider<TimeInfo> timeInfoProvider,
      Provider<PinInfo> pinInfoProvider, Provider<StringProvider> stringProvider) {
    return new CardUtils_Factory(timeInfoProvider, pinInfoProvider, stringProvider);
  }

  /**
   * Argument order matches the CardUtils constructor; swapping the TimeInfo and PinInfo parameters
   * here would not compile because their types differ.
   */
  public static CardUtils newInstance(TimeInfo timeInfo, PinInfo pinInfo,
      StringProvider stringProvider) {
    return new CardUtils(timeInfo, pinInfo, stringProvider);
  }
}
