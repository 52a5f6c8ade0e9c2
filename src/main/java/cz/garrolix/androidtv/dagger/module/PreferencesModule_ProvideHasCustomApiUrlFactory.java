/*
 * Derives a boolean from PreferencesModule.provideHasCustomApiUrl using Preferences. get()
 * resolves Preferences, delegates to the static method and boxes the result. Nothing is cached, so
 * each get() asks the module again, and the answer can differ between calls if the module's result
 * changes.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.repository.preferences.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for PreferencesModule.provideHasCustomApiUrl (hand-written in the shape dagger-compiler generates).
 */
public final class PreferencesModule_ProvideHasCustomApiUrlFactory implements Factory<Boolean> {
  private final PreferencesModule module;

  private final Provider<Preferences> preferencesProvider;

  public PreferencesModule_ProvideHasCustomApiUrlFactory(PreferencesModule module, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Boolean get() {
    return provideHasCustomApiUrl(module, preferencesProvider.get());
  }

  public static PreferencesModule_ProvideHasCustomApiUrlFactory create(PreferencesModule module, Provider<Preferences> preferencesProvider) {
    return new PreferencesModule_ProvideHasCustomApiUrlFactory(module, preferencesProvider);
  }

  /**
   * Returns a primitive boolean, so no null check wraps the module call.
   */
  public static boolean provideHasCustomApiUrl(PreferencesModule instance, Preferences preferences) {
    return instance.provideHasCustomApiUrl(preferences);
  }
}
