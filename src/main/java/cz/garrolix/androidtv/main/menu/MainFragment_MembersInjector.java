/*
 * Fills MainFragment's menuIconsAdapter and preferences fields from two providers. create wraps
 * the providers. Each call to injectMembers pulls one value from each provider and hands it to the
 * static setters. The setters assign the fields directly, so those fields must be reachable from
 * this package.
 */
package cz.garrolix.androidtv.main.menu;

import cz.garrolix.android.repository.preferences.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<MenuIconsAdapter> menuIconsAdapterProvider;

  private final Provider<Preferences> preferencesProvider;

  public MainFragment_MembersInjector(Provider<MenuIconsAdapter> menuIconsAdapterProvider,
      Provider<Preferences> preferencesProvider) {
    this.menuIconsAdapterProvider = menuIconsAdapterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<MenuIconsAdapter> menuIconsAdapterProvider,
      Provider<Preferences> preferencesProvider) {
    return new MainFragment_MembersInjector(menuIconsAdapterProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // The adapter is set before the preferences, and each provider is read when injection runs,
    // not when the injector is built.
    injectMenuIconsAdapter(instance, menuIconsAdapterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectMenuIconsAdapter(MainFragment instance,
      MenuIconsAdapter menuIconsAdapter) {
    instance.menuIconsAdapter = menuIconsAdapter;
  }

  public static void injectPreferences(MainFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
