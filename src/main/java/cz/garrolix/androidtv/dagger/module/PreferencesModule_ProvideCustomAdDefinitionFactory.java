/*
 * Returns the custom ad definition string from PreferencesModule.provideCustomAdDefinition,
 * resolving Preferences on each get() and delegating to the static method.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.repository.preferences.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for PreferencesModule.provideCustomAdDefinition (hand-written in the shape dagger-compiler generates).
 */
public final class PreferencesModule_ProvideCustomAdDefinitionFactory implements Factory<String> {
  private final PreferencesModule module;

  /**
   * Fetched on every get(); nothing is cached.
   */
  private final Provider<Preferences> preferencesProvider;

  public PreferencesModule_ProvideCustomAdDefinitionFactory(PreferencesModule module, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public String get() {
    return provideCustomAdDefinition(module, preferencesProvider.get());
  }

  public static PreferencesModule_ProvideCustomAdDefinitionFactory create(PreferencesModule module, Provider<Preferences> preferencesProvider) {
    return new PreferencesModule_ProvideCustomAdDefinitionFactory(module, preferencesProvider);
  }

  /**
   * Unlike the API URL and device type String bindings, this result is not passed through
   * checkNotNullFromProvides, so a null from the module reaches callers as null.
   */
  public static String provideCustomAdDefinition(PreferencesModule instance, Preferences preferences) {
    return instance.provideCustomAdDefinition(preferences);
  }
}
