package cz.garrolix.androidtv.settings.fragment;

/**
 * Hilt entry point through which the component injects this fragment.
 */
public interface SettingsInputFragment_GeneratedInjector {
  void injectSettingsInputFragment(SettingsInputFragment settingsInputFragment);
}
