/*
 * Fills MenuItemsFragment's stringProvider and screenManagerBus fields. injectMembers resolves one
 * value from each stored provider and passes it to a static setter that writes the field directly,
 * the string provider first and then the bus. The setters can also be called alone to set one
 * field with a value already in hand.
 */
package cz.garrolix.androidtv.main.menu;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuItemsFragment_MembersInjector implements MembersInjector<MenuItemsFragment> {
  /**
   * Named without the Provider suffix, unlike the field beside it, but it still holds a Provider
   * of StringProvider, not the string provider itself.
   */
  private final Provider<StringProvider> stringProvider;

  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  public MenuItemsFragment_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider) {
    this.stringProvider = stringProvider;
    this.screenManagerBusProvider = screenManagerBusProvider;
  }

  public static MembersInjector<MenuItemsFragment> create(
      Provider<StringProvider> stringProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider) {
    return new MenuItemsFragment_MembersInjector(stringProvider, screenManagerBusProvider);
  }

  @Override
  public void injectMembers(MenuItemsFragment instance) {
    injectStringProvider(instance, stringProvider.get());
    injectScreenManagerBus(instance, screenManagerBusProvider.get());
  }

  public static void injectStringProvider(MenuItemsFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectScreenManagerBus(MenuItemsFragment instance,
      ScreenManagerBus screenManagerBus) {
    instance.screenManagerBus = screenManagerBus;
  }
}
