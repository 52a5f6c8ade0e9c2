package cz.garrolix.androidtv.settings.fragment;

/**
 * Hilt entry point through which the component injects this fragment.
 */
public interface SettingsListFragment_GeneratedInjector {
  void injectSettingsListFragment(SettingsListFragment settingsListFragment);
}
