/*
 * Declares the one method that injects members into the nested
 * SettingsDetailFragment.SettingsItemsFragment.
 */
package cz.garrolix.androidtv.settings.fragment;

public interface SettingsDetailFragment_SettingsItemsFragment_GeneratedInjector {
  void injectSettingsDetailFragment_SettingsItemsFragment(
      SettingsDetailFragment.SettingsItemsFragment settingsItemsFragment);
}
