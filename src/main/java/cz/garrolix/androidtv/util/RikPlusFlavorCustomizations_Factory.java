/*
 * Produces RikPlusFlavorCustomizations objects for Dagger's Factory interface from an application
 * Context provider and a StringProvider provider. create() keeps both providers, and newInstance()
 * is the only caller of the constructor.
 */
package cz.garrolix.androidtv.util;

import android.content.Context;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RikPlusFlavorCustomizations_Factory implements Factory<RikPlusFlavorCustomizations> {
  private final Provider<Context> appContextProvider;
  private final Provider<StringProvider> stringProvider;

  public RikPlusFlavorCustomizations_Factory(
      Provider<Context> appContextProvider, Provider<StringProvider> stringProvider) {
    this.appContextProvider = appContextProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public RikPlusFlavorCustomizations get() {
    // Both providers are resolved on every call, the Context first and the StringProvider second,
    // and a new RikPlusFlavorCustomizations is returned each time.
    return newInstance(appContextProvider.get(), stringProvider.get());
  }

  public static RikPlusFlavorCustomizations_Factory create(
      Provider<Context> appContextProvider, Provider<StringProvider> stringProvider) {
    return new RikPlusFlavorCustomizations_Factory(appContextProvider, stringProvider);
  }

  public static RikPlusFlavorCustomizations newInstance(
      Context appContext, StringProvider stringProvider) {
    return new RikPlusFlavorCustomizations(appContext, stringProvider);
  }
}
