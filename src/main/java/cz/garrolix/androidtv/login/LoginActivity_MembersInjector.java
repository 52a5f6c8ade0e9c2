/*
 * Fills six dependency fields of a LoginActivity from Dagger providers. The constructor, or the
 * equivalent static create(), captures one Provider per field. injectMembers then calls each
 * provider's get() once and stores the result through a matching public static setter. Those
 * setters can also be called directly with values already in hand, which skips the providers.
 * Because each setter assigns instance.field from this class, the matching LoginActivity fields
 * cannot be private.
 */
package cz.garrolix.androidtv.login;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.ConnectivityObservable;
import cz.garrolix.androidtv.error.ErrorToMessageConverter;
import cz.garrolix.androidtv.util.DensityUtil;
import cz.garrolix.androidtv.util.RestartUtil;
import cz.garrolix.androidtv.util.WarningAlertDialogUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<RestartUtil> restartUtilProvider;

  private final Provider<ConnectivityObservable> connectivityObservableProvider;

  private final Provider<DensityUtil> densityUtilProvider;

  private final Provider<WarningAlertDialogUtil> warningAlertDialogUtilProvider;

  private final Provider<ErrorToMessageConverter> errorToMessageConverterProvider;

  /**
   * Although it is named stringProvider, this holds a Provider whose get() yields the
   * StringProvider itself.
   */
  private final Provider<StringProvider> stringProvider;

  public LoginActivity_MembersInjector(Provider<RestartUtil> restartUtilProvider,
      Provider<ConnectivityObservable> connectivityObservableProvider,
      Provider<DensityUtil> densityUtilProvider,
      Provider<WarningAlertDialogUtil> warningAlertDialogUtilProvider,
      Provider<ErrorToMessageConverter> errorToMessageConverterProvider,
      Provider<StringProvider> stringProvider) {
    this.restartUtilProvider = restartUtilProvider;
    this.connectivityObservableProvider = connectivityObservableProvider;
    this.densityUtilProvider = densityUtilProvider;
    this.warningAlertDialogUtilProvider = warningAlertDialogUtilProvider;
    this.errorToMessageConverterProvider = errorToMessageConverterProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Builds the same object as the constructor but returns it typed as
   * MembersInjector<LoginActivity>.
   */
  public static MembersInjector<LoginActivity> create(Provider<RestartUtil> restartUtilProvider,
      Provider<ConnectivityObservable> connectivityObservableProvider,
      Provider<DensityUtil> densityUtilProvider,
      Provider<WarningAlertDialogUtil> warningAlertDialogUtilProvider,
      Provider<ErrorToMessageConverter> errorToMessageConverterProvider,
      Provider<StringProvider> stringProvider) {
    return new LoginActivity_MembersInjector(restartUtilProvider, connectivityObservableProvider, densityUtilProvider, warningAlertDialogUtilProvider, errorToMessageConverterProvider, stringProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectRestartUtil(instance, restartUtilProvider.get());
    injectConnectivityObservable(instance, connectivityObservableProvider.get());
    injectDensityUtil(instance, densityUtilProvider.get());
    injectWarningAlertDialogUtil(instance, warningAlertDialogUtilProvider.get());
    injectErrorToMessageConverter(instance, errorToMessageConverterProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * Plain field write with no null check; a null argument is stored as is.
   */
  public static void injectRestartUtil(LoginActivity instance, RestartUtil restartUtil) {
    instance.restartUtil = restartUtil;
  }

  public static void injectConnectivityObservable(LoginActivity instance,
      ConnectivityObservable connectivityObservable) {
    instance.connectivityObservable = connectivityObservable;
  }

  public static void injectDensityUtil(LoginActivity instance, DensityUtil densityUtil) {
    instance.densityUtil = densityUtil;
  }

  public static void injectWarningAlertDialogUtil(LoginActivity instance,
      WarningAlertDialogUtil warningAlertDialogUtil) {
    instance.warningAlertDialogUtil = warningAlertDialogUtil;
  }

  public static void injectErrorToMessageConverter(LoginActivity instance,
      ErrorToMessageConverter errorToMessageConverter) {
    instance.errorToMessageConverter = errorToMessageConverter;
  }

  public static void injectStringProvider(LoginActivity instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
