/*
 * Produces OvigoFlavorCustomizations objects for Dagger's Factory interface from an application
 * Context provider and a StringProvider provider. create() stores both providers. Each get()
 * resolves them and passes the values to newInstance(), which calls the constructor.
 */
package cz.garrolix.androidtv.util;

import android.content.Context;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OvigoFlavorCustomizations_Factory implements Factory<OvigoFlavorCustomizations> {
  private final Provider<Context> appContextProvider;
  private final Provider<StringProvider> stringProvider;

  public OvigoFlavorCustomizations_Factory(
      Provider<Context> appContextProvider, Provider<StringProvider> stringProvider) {
    this.appContextProvider = appContextProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public OvigoFlavorCustomizations get() {
    // The provider order must match the constructor: the Context comes first and the
    // StringProvider second.
    return newInstance(appContextProvider.get(), stringProvider.get());
  }

  public static OvigoFlavorCustomizations_Factory create(
      Provider<Context> appContextProvider, Provider<StringProvider> stringProvider) {
    return new OvigoFlavorCustomizations_Factory(appContextProvider, stringProvider);
  }

  public static OvigoFlavorCustomizations newInstance(
      Context appContext, StringProvider stringProvider) {
    return new OvigoFlavorCustomizations(appContext, stringProvider);
  }
}
