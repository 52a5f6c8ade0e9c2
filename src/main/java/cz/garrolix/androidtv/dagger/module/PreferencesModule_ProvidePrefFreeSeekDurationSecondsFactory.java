/*
 * Supplies an Integer by handing the Preferences from its provider to
 * PreferencesModule.providePrefFreeSeekDurationSeconds. get() and the static helper follow the
 * same single path, and Preferences is fetched fresh on every get() call.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.repository.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesModule_ProvidePrefFreeSeekDurationSecondsFactory implements Factory<Integer> {
  private final PreferencesModule module;

  private final Provider<Preferences> preferencesProvider;

  public PreferencesModule_ProvidePrefFreeSeekDurationSecondsFactory(PreferencesModule module,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Integer get() {
    return providePrefFreeSeekDurationSeconds(module, preferencesProvider.get());
  }

  public static PreferencesModule_ProvidePrefFreeSeekDurationSecondsFactory create(
      PreferencesModule module, Provider<Preferences> preferencesProvider) {
    return new PreferencesModule_ProvidePrefFreeSeekDurationSecondsFactory(module, preferencesProvider);
  }

  public static Integer providePrefFreeSeekDurationSeconds(PreferencesModule instance,
      Preferences preferences) {
    // Unlike the String and config factories in this package, there is no not-null check here, so
    // a null Integer from the module would reach the caller unchanged.
    return instance.providePrefFreeSeekDurationSeconds(preferences);
  }
}
