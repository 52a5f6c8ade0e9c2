/*
 * Builds ErrorToMessageConverter objects for Dagger from a StringProvider and an ErrorManager,
 * each held behind a Provider. newInstance takes values that are already resolved and passes them
 * straight to the constructor, so it can build a converter without any Provider.
 */
package cz.garrolix.androidtv.error;

import cz.garrolix.android.common.error.ErrorManager;
import cz.garrolix.android.common.translations.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorToMessageConverter_Factory implements Factory<ErrorToMessageConverter> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public ErrorToMessageConverter_Factory(Provider<StringProvider> stringProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.stringProvider = stringProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public ErrorToMessageConverter get() {
    // Both Providers are asked on each call, and no converter is kept from one call to the next.
    return newInstance(stringProvider.get(), errorManagerProvider.get());
  }

  public static ErrorToMessageConverter_Factory create(Provider<StringProvider> stringProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new ErrorToMessageConverter_Factory(stringProvider, errorManagerProvider);
  }

  public static ErrorToMessageConverter newInstance(StringProvider stringProvider,
      ErrorManager errorManager) {
    return new ErrorToMessageConverter(stringProvider, errorManager);
  }
}
