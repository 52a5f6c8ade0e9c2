/*
 * Creates MenuIconsAdapter objects from a Context provider: get reads the provider on every call
 * and passes the context to newInstance, which invokes the adapter's one-argument constructor.
 */
package cz.garrolix.androidtv.main.menu;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuIconsAdapter_Factory implements Factory<MenuIconsAdapter> {
  private final Provider<Context> appContextProvider;

  public MenuIconsAdapter_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MenuIconsAdapter get() {
    return newInstance(appContextProvider.get());
  }

  /**
   * Each call allocates a new factory that wraps the given provider.
   */
  public static MenuIconsAdapter_Factory create(Provider<Context> appContextProvider) {
    return new MenuIconsAdapter_Factory(appContextProvider);
  }

  public static MenuIconsAdapter newInstance(Context appContext) {
    return new MenuIconsAdapter(appContext);
  }
}
