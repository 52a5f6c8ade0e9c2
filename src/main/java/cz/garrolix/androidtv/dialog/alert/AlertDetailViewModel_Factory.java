/*
 * Builds AlertDetailViewModel objects for Dagger: get pulls a StringProvider from the held
 * provider and hands it to newInstance, which calls the constructor.
 */
package cz.garrolix.androidtv.dialog.alert;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertDetailViewModel_Factory implements Factory<AlertDetailViewModel> {
  private final Provider<StringProvider> stringProvider;

  public AlertDetailViewModel_Factory(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  @Override
  public AlertDetailViewModel get() {
    // The provider is asked again on every call, so whether view models share one StringProvider
    // depends on how that binding is scoped.
    return newInstance(stringProvider.get());
  }

  public static AlertDetailViewModel_Factory create(Provider<StringProvider> stringProvider) {
    return new AlertDetailViewModel_Factory(stringProvider);
  }

  public static AlertDetailViewModel newInstance(StringProvider stringProvider) {
    return new AlertDetailViewModel(stringProvider);
  }
}
