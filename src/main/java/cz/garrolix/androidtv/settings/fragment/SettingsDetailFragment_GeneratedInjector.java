/*
 * Declares the one method that injects members into a SettingsDetailFragment.
 */
package cz.garrolix.androidtv.settings.fragment;

public interface SettingsDetailFragment_GeneratedInjector {
  void injectSettingsDetailFragment(SettingsDetailFragment settingsDetailFragment);
}
