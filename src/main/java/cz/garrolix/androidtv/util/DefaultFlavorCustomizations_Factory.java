/*
 * Produces DefaultFlavorCustomizations objects from an application context and a StringProvider;
 * get() reads both stored providers and forwards the values to newInstance, which calls the
 * constructor.
 */
package cz.garrolix.androidtv.util;

import android.content.Context;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultFlavorCustomizations_Factory implements Factory<DefaultFlavorCustomizations> {
  private final Provider<Context> appContextProvider;

  /**
   * Holds a provider of StringProvider, not a StringProvider itself; it is resolved with get()
   * each time an instance is built.
   */
  private final Provider<StringProvider> stringProvider;

  public DefaultFlavorCustomizations_Factory(Provider<Context> appContextProvider,
      Provider<StringProvider> stringProvider) {
    this.appContextProvider = appContextProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public DefaultFlavorCustomizations get() {
    return newInstance(appContextProvider.get(), stringProvider.get());
  }

  public static DefaultFlavorCustomizations_Factory create(Provider<Context> appContextProvider,
      Provider<StringProvider> stringProvider) {
    return new DefaultFlavorCustomizations_Factory(appContextProvider, stringProvider);
  }

  /**
   * Context comes before the StringProvider, matching the constructor.
   */
  public static DefaultFlavorCustomizations newInstance(Context appContext,
      StringProvider stringProvider) {
    return new DefaultFlavorCustomizations(appContext, stringProvider);
  }
}
