/*
 * Fills the dependency fields of a ForgottenMethodInfoFragment from four providers. The
 * constructor or create stores the providers, and injectMembers then asks each one for a value and
 * writes it into the fragment, with one static helper per field. The alert dialog field goes
 * through BaseFragment_MembersInjector's helper instead of being set here. The static helpers also
 * let other code set a single field without building an injector.
 */
package cz.garrolix.androidtv.profile.forgotten_methods.info;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.androidtv.base.BaseFragment_MembersInjector;
import cz.garrolix.androidtv.main.MainRxBus;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;
import cz.garrolix.androidtv.util.AlertDialogUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgottenMethodInfoFragment_MembersInjector implements MembersInjector<ForgottenMethodInfoFragment> {
  private final Provider<AlertDialogUtil> alertDialogUtilProvider;

  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<StringProvider> stringProvider;

  public ForgottenMethodInfoFragment_MembersInjector(
      Provider<AlertDialogUtil> alertDialogUtilProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider, Provider<MainRxBus> mainRxBusProvider,
      Provider<StringProvider> stringProvider) {
    this.alertDialogUtilProvider = alertDialogUtilProvider;
    this.screenManagerBusProvider = screenManagerBusProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<ForgottenMethodInfoFragment> create(
      Provider<AlertDialogUtil> alertDialogUtilProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider, Provider<MainRxBus> mainRxBusProvider,
      Provider<StringProvider> stringProvider) {
    return new ForgottenMethodInfoFragment_MembersInjector(alertDialogUtilProvider, screenManagerBusProvider, mainRxBusProvider, stringProvider);
  }

  @Override
  public void injectMembers(ForgottenMethodInfoFragment instance) {
    BaseFragment_MembersInjector.injectAlertDialogUtil(instance, alertDialogUtilProvider.get());
    injectScreenManagerBus(instance, screenManagerBusProvider.get());
    injectMainRxBus(instance, mainRxBusProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectScreenManagerBus(ForgottenMethodInfoFragment instance,
      ScreenManagerBus screenManagerBus) {
    // Assigning from this class requires the fragment field to be non-private and reachable from
    // this package.
    instance.screenManagerBus = screenManagerBus;
  }

  public static void injectMainRxBus(ForgottenMethodInfoFragment instance, MainRxBus mainRxBus) {
    instance.mainRxBus = mainRxBus;
  }

  public static void injectStringProvider(ForgottenMethodInfoFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
