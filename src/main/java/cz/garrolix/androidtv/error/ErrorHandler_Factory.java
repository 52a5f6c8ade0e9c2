/*
 * Builds ErrorHandler objects for Dagger from five dependencies: a FragmentManager, the MainRxBus,
 * an ErrorToMessageConverter, a RestartUtil and a StringProvider. Each dependency sits behind its
 * own Provider. get resolves all five and hands them to newInstance, which passes them to the
 * constructor in that same order. The factory keeps no ErrorHandler between calls, so unless a
 * Provider or an outer scope caches, each get yields a new handler. create and the public
 * constructor are two equal ways to build the factory.
 */
package cz.garrolix.androidtv.error;

import androidx.fragment.app.FragmentManager;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.androidtv.main.MainRxBus;
import cz.garrolix.androidtv.util.RestartUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorHandler_Factory implements Factory<ErrorHandler> {
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<ErrorToMessageConverter> errorToMessageConverterProvider;

  private final Provider<RestartUtil> restartUtilProvider;

  private final Provider<StringProvider> stringProvider;

  public ErrorHandler_Factory(Provider<FragmentManager> fragmentManagerProvider,
      Provider<MainRxBus> mainRxBusProvider,
      Provider<ErrorToMessageConverter> errorToMessageConverterProvider,
      Provider<RestartUtil> restartUtilProvider, Provider<StringProvider> stringProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.mainRxBusProvider = mainRxBusProvider;
    this.errorToMessageConverterProvider = errorToMessageConverterProvider;
    this.restartUtilProvider = restartUtilProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public ErrorHandler get() {
    // Providers are asked left to right in argument order, so if one throws, the ones after it are
    // never asked and no handler is built.
    return newInstance(fragmentManagerProvider.get(), mainRxBusProvider.get(), errorToMessageConverterProvider.get(), restartUtilProvider.get(), stringProvider.get());
  }

  public static ErrorHandler_Factory create(Provider<FragmentManager> fragmentManagerProvider,
      Provider<MainRxBus> mainRxBusProvider,
      Provider<ErrorToMessageConverter> errorToMessageConverterProvider,
      Provider<RestartUtil> restartUtilProvider, Provider<StringProvider> stringProvider) {
    return new ErrorHandler_Factory(fragmentManagerProvider, mainRxBusProvider, errorToMessageConverterProvider, restartUtilProvider, stringProvider);
  }

  public static ErrorHandler newInstance(FragmentManager fragmentManager, MainRxBus mainRxBus,
      ErrorToMessageConverter errorToMessageConverter, RestartUtil restartUtil,
      StringProvider stringProvider) {
    return new ErrorHandler(fragmentManager, mainRxBus, errorToMessageConverter, restartUtil, stringProvider);
  }
}
