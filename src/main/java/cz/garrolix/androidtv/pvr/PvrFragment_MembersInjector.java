/*
 * Fills a PvrFragment's ScreenManagerBus, StringProvider and PinInfo fields. injectMembers fetches
 * one value from each stored provider and hands it to the matching static setter. The static
 * setters can also be called directly with values already in hand. Because they assign the fields
 * from another class, those fields cannot be private on PvrFragment.
 */
package cz.garrolix.androidtv.pvr;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PvrFragment_MembersInjector implements MembersInjector<PvrFragment> {
  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<PinInfo> pinInfoProvider;

  public PvrFragment_MembersInjector(Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<StringProvider> stringProvider, Provider<PinInfo> pinInfoProvider) {
    this.screenManagerBusProvider = screenManagerBusProvider;
    this.stringProvider = stringProvider;
    this.pinInfoProvider = pinInfoProvider;
  }

  /**
   * Stores the three providers without calling them, so nothing is resolved until injectMembers
   * runs.
   */
  public static MembersInjector<PvrFragment> create(
      Provider<ScreenManagerBus> screenManagerBusProvider, Provider<StringProvider> stringProvider,
      Provider<PinInfo> pinInfoProvider) {
    return new PvrFragment_MembersInjector(screenManagerBusProvider, stringProvider, pinInfoProvider);
  }

  @Override
  public void injectMembers(PvrFragment instance) {
    // Runs bus, strings, then PIN info, asking each provider anew on every call.
    injectScreenManagerBus(instance, screenManagerBusProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectPinInfo(instance, pinInfoProvider.get());
  }

  public static void injectScreenManagerBus(PvrFragment instance,
      ScreenManagerBus screenManagerBus) {
    instance.screenManagerBus = screenManagerBus;
  }

  public static void injectStringProvider(PvrFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectPinInfo(PvrFragment instance, PinInfo pinInfo) {
    instance.pinInfo = pinInfo;
  }
}
