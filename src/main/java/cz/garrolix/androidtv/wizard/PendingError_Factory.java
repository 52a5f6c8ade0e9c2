/*
 * Creates PendingError objects for Dagger, each built around an ErrorToMessageConverter taken from
 * a provider. get() resolves the converter and hands it to newInstance, so every call returns a
 * new PendingError. create only records the provider, and newInstance can be used directly with a
 * converter the caller already has.
 */
package cz.garrolix.androidtv.wizard;

import cz.garrolix.androidtv.error.ErrorToMessageConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PendingError_Factory implements Factory<PendingError> {
  private final Provider<ErrorToMessageConverter> errorToMessageConverterProvider;

  public PendingError_Factory(Provider<ErrorToMessageConverter> errorToMessageConverterProvider) {
    this.errorToMessageConverterProvider = errorToMessageConverterProvider;
  }

  @Override
  public PendingError get() {
    return newInstance(errorToMessageConverterProvider.get());
  }

  public static PendingError_Factory create(
      Provider<ErrorToMessageConverter> errorToMessageConverterProvider) {
    return new PendingError_Factory(errorToMessageConverterProvider);
  }

  public static PendingError newInstance(ErrorToMessageConverter errorToMessageConverter) {
    return new PendingError(errorToMessageConverter);
  }
}
