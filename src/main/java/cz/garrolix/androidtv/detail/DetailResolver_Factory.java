/*
 * Dagger factory for DetailResolver that holds one provider per constructor argument. get pulls a
 * value from each of the four providers and passes them to newInstance, which calls the
 * constructor. create builds the factory itself from those providers.
 */
package cz.garrolix.androidtv.detail;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.androidtv.main.MainRxBus;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailResolver_Factory implements Factory<DetailResolver> {
  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<PinInfo> pinInfoProvider;

  public DetailResolver_Factory(Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<MainRxBus> mainRxBusProvider, Provider<StringProvider> stringProvider,
      Provider<PinInfo> pinInfoProvider) {
    this.screenManagerBusProvider = screenManagerBusProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.stringProvider = stringProvider;
    this.pinInfoProvider = pinInfoProvider;
  }

  @Override
  public DetailResolver get() {
    // The providers are asked in constructor order on every call. Whether instances are shared
    // between resolvers therefore depends on how each dependency is scoped, not on this factory.
    return newInstance(screenManagerBusProvider.get(), mainRxBusProvider.get(), stringProvider.get(), pinInfoProvider.get());
  }

  public static DetailResolver_Factory create(
      Provider<ScreenManagerBus> screenManagerBusProvider, Provider<MainRxBus> mainRxBusProvider,
      Provider<StringProvider> stringProvider, Provider<PinInfo> pinInfoProvider) {
    return new DetailResolver_Factory(screenManagerBusProvider, mainRxBusProvider, stringProvider, pinInfoProvider);
  }

  /**
   * Lets code that already has the four dependencies build a DetailResolver without going through
   * any providers.
   */
  public static DetailResolver newInstance(ScreenManagerBus screenManagerBus, MainRxBus mainRxBus,
      StringProvider stringProvider, PinInfo pinInfo) {
    return new DetailResolver(screenManagerBus, mainRxBus, stringProvider, pinInfo);
  }
}
