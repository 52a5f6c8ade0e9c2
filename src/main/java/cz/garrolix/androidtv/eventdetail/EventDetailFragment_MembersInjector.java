/*
 * Fills four fields of an EventDetailFragment that already exists: its ScreenManagerBus,
 * ErrorHandler, MainRxBus and StringProvider. Each dependency is held as a Provider and resolved
 * once per injectMembers call. The value is then written through a static setter that assigns the
 * field directly. Because injection happens after construction, this class does not set those
 * fields for any code in the fragment that reads them before injectMembers has run.
 */
package cz.garrolix.androidtv.eventdetail;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.androidtv.error.ErrorHandler;
import cz.garrolix.androidtv.main.MainRxBus;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventDetailFragment_MembersInjector implements MembersInjector<EventDetailFragment> {
  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<StringProvider> stringProvider;

  public EventDetailFragment_MembersInjector(Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<MainRxBus> mainRxBusProvider,
      Provider<StringProvider> stringProvider) {
    this.screenManagerBusProvider = screenManagerBusProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<EventDetailFragment> create(
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<ErrorHandler> errorHandlerProvider, Provider<MainRxBus> mainRxBusProvider,
      Provider<StringProvider> stringProvider) {
    return new EventDetailFragment_MembersInjector(screenManagerBusProvider, errorHandlerProvider, mainRxBusProvider, stringProvider);
  }

  @Override
  public void injectMembers(EventDetailFragment instance) {
    // Fields are written in a fixed order. If a Provider throws partway, the fields before it keep
    // their new values and the ones after it stay unassigned.
    injectScreenManagerBus(instance, screenManagerBusProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectMainRxBus(instance, mainRxBusProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * Assigns only this field and calls no Provider, so the other three fields are left as they
   * were.
   */
  public static void injectScreenManagerBus(EventDetailFragment instance,
      ScreenManagerBus screenManagerBus) {
    instance.screenManagerBus = screenManagerBus;
  }

  public static void injectErrorHandler(EventDetailFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectMainRxBus(EventDetailFragment instance, MainRxBus mainRxBus) {
    instance.mainRxBus = mainRxBus;
  }

  public static void injectStringProvider(EventDetailFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
