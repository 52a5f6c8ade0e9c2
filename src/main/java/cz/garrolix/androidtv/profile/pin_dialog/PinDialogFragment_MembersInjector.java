/*
 * Fills six dependency fields of a PinDialogFragment: the PIN input adapter, error handler, screen
 * manager bus, main bus, update check helper and string provider. The providers are stored at
 * construction. injectMembers asks each one for a value and assigns it through a matching static
 * helper. The helpers can also be called alone, for instance by code that already holds one
 * dependency and needs to set just that field.
 */
package cz.garrolix.androidtv.profile.pin_dialog;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil;
import cz.garrolix.androidtv.error.ErrorHandler;
import cz.garrolix.androidtv.main.MainRxBus;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;
import cz.garrolix.androidtv.profile.pin_dialog.adapters.PinInputAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinDialogFragment_MembersInjector implements MembersInjector<PinDialogFragment> {
  private final Provider<PinInputAdapter> pinInputAdapterProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider;

  private final Provider<StringProvider> stringProvider;

  /**
   * Every parameter has a different type, so a mismatched argument fails to compile rather than
   * injecting the wrong object.
   */
  public PinDialogFragment_MembersInjector(Provider<PinInputAdapter> pinInputAdapterProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider, Provider<MainRxBus> mainRxBusProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider,
      Provider<StringProvider> stringProvider) {
    this.pinInputAdapterProvider = pinInputAdapterProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.screenManagerBusProvider = screenManagerBusProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.appUpdateCheckUtilProvider = appUpdateCheckUtilProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<PinDialogFragment> create(
      Provider<PinInputAdapter> pinInputAdapterProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider, Provider<MainRxBus> mainRxBusProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider,
      Provider<StringProvider> stringProvider) {
    // Returns a new injector on each call, with nothing cached.
    return new PinDialogFragment_MembersInjector(pinInputAdapterProvider, errorHandlerProvider, screenManagerBusProvider, mainRxBusProvider, appUpdateCheckUtilProvider, stringProvider);
  }

  @Override
  public void injectMembers(PinDialogFragment instance) {
    // Fields are set in this order. A provider that throws leaves the fragment with only the
    // earlier fields filled, so code reading these fields must wait until injection has finished.
    injectPinInputAdapter(instance, pinInputAdapterProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectScreenManagerBus(instance, screenManagerBusProvider.get());
    injectMainRxBus(instance, mainRxBusProvider.get());
    injectAppUpdateCheckUtil(instance, appUpdateCheckUtilProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectPinInputAdapter(PinDialogFragment instance,
      PinInputAdapter pinInputAdapter) {
    // Assigning from outside the fragment requires each target field to be non-private and
    // reachable from this package, and making one private breaks its helper.
    instance.pinInputAdapter = pinInputAdapter;
  }

  public static void injectErrorHandler(PinDialogFragment instance, ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectScreenManagerBus(PinDialogFragment instance,
      ScreenManagerBus screenManagerBus) {
    instance.screenManagerBus = screenManagerBus;
  }

  public static void injectMainRxBus(PinDialogFragment instance, MainRxBus mainRxBus) {
    instance.mainRxBus = mainRxBus;
  }

  public static void injectAppUpdateCheckUtil(PinDialogFragment instance,
      AppUpdateCheckUtil appUpdateCheckUtil) {
    instance.appUpdateCheckUtil = appUpdateCheckUtil;
  }

  public static void injectStringProvider(PinDialogFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
