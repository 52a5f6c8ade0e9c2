/*
 * Dagger members injector for DetailRootFragment. For a fragment that is already constructed,
 * injectMembers reads one value from each of three providers and stores each one through a static
 * helper into the matching field. The order is main bus, then screen manager bus, then error
 * handler.
 */
package cz.garrolix.androidtv.detail;

import cz.garrolix.androidtv.error.ErrorHandler;
import cz.garrolix.androidtv.main.MainRxBus;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailRootFragment_MembersInjector implements MembersInjector<DetailRootFragment> {
  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public DetailRootFragment_MembersInjector(Provider<MainRxBus> mainRxBusProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.mainRxBusProvider = mainRxBusProvider;
    this.screenManagerBusProvider = screenManagerBusProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<DetailRootFragment> create(Provider<MainRxBus> mainRxBusProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new DetailRootFragment_MembersInjector(mainRxBusProvider, screenManagerBusProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(DetailRootFragment instance) {
    // If a provider throws, the injection stops part way and the fields after it stay unset.
    injectMainRxBus(instance, mainRxBusProvider.get());
    injectScreenManagerBus(instance, screenManagerBusProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * The static helpers assign the fields directly, so these fields in DetailRootFragment must be
   * visible from this package. Each helper can also be called on its own to set a single field.
   */
  public static void injectMainRxBus(DetailRootFragment instance, MainRxBus mainRxBus) {
    instance.mainRxBus = mainRxBus;
  }

  public static void injectScreenManagerBus(DetailRootFragment instance,
      ScreenManagerBus screenManagerBus) {
    instance.screenManagerBus = screenManagerBus;
  }

  public static void injectErrorHandler(DetailRootFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
