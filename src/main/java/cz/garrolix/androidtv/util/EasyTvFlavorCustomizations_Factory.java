/*
 * Produces EasyTvFlavorCustomizations objects from an application context and a StringProvider,
 * both read from stored providers whenever get() runs.
 */
package cz.garrolix.androidtv.util;

import android.content.Context;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EasyTvFlavorCustomizations_Factory implements Factory<EasyTvFlavorCustomizations> {
  private final Provider<Context> appContextProvider;

  private final Provider<StringProvider> stringProvider;

  public EasyTvFlavorCustomizations_Factory(Provider<Context> appContextProvider,
      Provider<StringProvider> stringProvider) {
    this.appContextProvider = appContextProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Resolves the context before the StringProvider and returns a new instance each call; no result
   * is kept.
   */
  @Override
  public EasyTvFlavorCustomizations get() {
    return newInstance(appContextProvider.get(), stringProvider.get());
  }

  public static EasyTvFlavorCustomizations_Factory create(Provider<Context> appContextProvider,
      Provider<StringProvider> stringProvider) {
    return new EasyTvFlavorCustomizations_Factory(appContextProvider, stringProvider);
  }

  /**
   * Order of parameters must match the EasyTvFlavorCustomizations constructor.
   */
  public static EasyTvFlavorCustomizations newInstance(Context appContext,
      StringProvider stringProvider) {
    return new EasyTvFlavorCustomizations(appContext, stringProvider);
  }
}
