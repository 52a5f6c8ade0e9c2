/*
 * Fills a PinRootFragment's main bus, screen manager bus and playable factory fields. The three
 * providers are kept from construction. injectMembers asks each one for a value and hands it to
 * the matching static helper, which assigns the field directly.
 */
package cz.garrolix.androidtv.profile.pin_dialog;

import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.androidtv.main.MainRxBus;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinRootFragment_MembersInjector implements MembersInjector<PinRootFragment> {
  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  public PinRootFragment_MembersInjector(Provider<MainRxBus> mainRxBusProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<PlayableFactory> playableFactoryProvider) {
    this.mainRxBusProvider = mainRxBusProvider;
    this.screenManagerBusProvider = screenManagerBusProvider;
    this.playableFactoryProvider = playableFactoryProvider;
  }

  public static MembersInjector<PinRootFragment> create(Provider<MainRxBus> mainRxBusProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<PlayableFactory> playableFactoryProvider) {
    return new PinRootFragment_MembersInjector(mainRxBusProvider, screenManagerBusProvider, playableFactoryProvider);
  }

  @Override
  public void injectMembers(PinRootFragment instance) {
    // The order is main bus, screen manager bus, then playable factory. If a provider throws, the
    // later fields are left as they were.
    injectMainRxBus(instance, mainRxBusProvider.get());
    injectScreenManagerBus(instance, screenManagerBusProvider.get());
    injectPlayableFactory(instance, playableFactoryProvider.get());
  }

  public static void injectMainRxBus(PinRootFragment instance, MainRxBus mainRxBus) {
    instance.mainRxBus = mainRxBus;
  }

  public static void injectScreenManagerBus(PinRootFragment instance,
      ScreenManagerBus screenManagerBus) {
    instance.screenManagerBus = screenManagerBus;
  }

  public static void injectPlayableFactory(PinRootFragment instance,
      PlayableFactory playableFactory) {
    // Direct assignment means the fragment field must stay visible to this package. The helper is
    // public so that other code can set this one dependency alone.
    instance.playableFactory = playableFactory;
  }
}
