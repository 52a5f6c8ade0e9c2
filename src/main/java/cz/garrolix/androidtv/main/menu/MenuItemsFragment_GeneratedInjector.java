/*
 * Declares the hook through which MenuItemsFragment receives its injected dependencies.
 */
package cz.garrolix.androidtv.main.menu;

public interface MenuItemsFragment_GeneratedInjector {
  void injectMenuItemsFragment(MenuItemsFragment menuItemsFragment);
}
