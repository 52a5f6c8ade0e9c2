/*
 * Creates FireTvChecker instances from a Context supplied by a provider; get reads the provider on
 * each call and passes the context to the constructor.
 */
package cz.garrolix.androidtv.app;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FireTvChecker_Factory implements Factory<FireTvChecker> {
  /**
   * Named appContext; the factory passes on whatever Context the binding supplies without checking
   * it.
   */
  private final Provider<Context> appContextProvider;

  public FireTvChecker_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FireTvChecker get() {
    return newInstance(appContextProvider.get());
  }

  public static FireTvChecker_Factory create(Provider<Context> appContextProvider) {
    return new FireTvChecker_Factory(appContextProvider);
  }

  public static FireTvChecker newInstance(Context appContext) {
    return new FireTvChecker(appContext);
  }
}
