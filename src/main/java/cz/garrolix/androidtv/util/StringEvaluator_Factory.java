/*
 * Supplies StringEvaluator objects through Dagger's Factory interface from an application Context
 * provider and a StringProvider provider. create() stores both. get() resolves them and passes
 * them to newInstance(), which calls the constructor.
 */
package cz.garrolix.androidtv.util;

import android.content.Context;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StringEvaluator_Factory implements Factory<StringEvaluator> {
  private final Provider<Context> appContextProvider;
  private final Provider<StringProvider> stringProvider;

  public StringEvaluator_Factory(
      Provider<Context> appContextProvider, Provider<StringProvider> stringProvider) {
    this.appContextProvider = appContextProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public StringEvaluator get() {
    // The providers are read again on each call, so every get() returns a new StringEvaluator.
    return newInstance(appContextProvider.get(), stringProvider.get());
  }

  public static StringEvaluator_Factory create(
      Provider<Context> appContextProvider, Provider<StringProvider> stringProvider) {
    return new StringEvaluator_Factory(appContextProvider, stringProvider);
  }

  public static StringEvaluator newInstance(
      Context appContext, StringProvider stringProvider) {
    return new StringEvaluator(appContext, stringProvider);
  }
}
