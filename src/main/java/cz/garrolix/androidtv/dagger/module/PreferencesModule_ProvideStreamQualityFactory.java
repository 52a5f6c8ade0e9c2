/*
 * Supplies an Integer stream-quality value by passing the Preferences from its provider to
 * PreferencesModule.provideStreamQuality. Each get() call fetches Preferences again and calls the
 * module anew.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.repository.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesModule_ProvideStreamQualityFactory implements Factory<Integer> {
  private final PreferencesModule module;

  private final Provider<Preferences> preferencesProvider;

  public PreferencesModule_ProvideStreamQualityFactory(PreferencesModule module,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Integer get() {
    return provideStreamQuality(module, preferencesProvider.get());
  }

  public static PreferencesModule_ProvideStreamQualityFactory create(PreferencesModule module,
      Provider<Preferences> preferencesProvider) {
    return new PreferencesModule_ProvideStreamQualityFactory(module, preferencesProvider);
  }

  /**
   * Because this helper returns a primitive int, the value that get() boxes can never be null, so
   * no not-null check is needed.
   */
  public static int provideStreamQuality(PreferencesModule instance, Preferences preferences) {
    return instance.provideStreamQuality(preferences);
  }
}
