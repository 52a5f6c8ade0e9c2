/*
 * Supplies a String by passing the Preferences from its provider to PreferencesModule.provideUnit.
 * Each get() call resolves Preferences again and calls the module, so the value follows the
 * current preferences rather than being fixed once.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.repository.preferences.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvideUnitFactory implements Factory<String> {
  private final PreferencesModule module;

  private final Provider<Preferences> preferencesProvider;

  public PreferencesModule_ProvideUnitFactory(PreferencesModule module,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public String get() {
    return provideUnit(module, preferencesProvider.get());
  }

  public static PreferencesModule_ProvideUnitFactory create(PreferencesModule module,
      Provider<Preferences> preferencesProvider) {
    return new PreferencesModule_ProvideUnitFactory(module, preferencesProvider);
  }

  public static String provideUnit(PreferencesModule instance, Preferences preferences) {
    // checkNotNullFromProvides throws NullPointerException when the module yields null, so
    // injected String values are never null.
    return Preconditions.checkNotNullFromProvides(instance.provideUnit(preferences));
  }
}
