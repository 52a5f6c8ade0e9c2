/*
 * Declares the single method that fills a SettingsFragment's injected fields.
 */
package cz.garrolix.androidtv.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
