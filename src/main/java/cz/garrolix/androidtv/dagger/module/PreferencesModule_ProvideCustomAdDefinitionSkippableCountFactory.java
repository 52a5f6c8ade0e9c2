/*
 * Works like the non-skippable count factory, but for the skippable count. get() resolves
 * Preferences and calls PreferencesModule.provideCustomAdDefinitionSkippableCount through the
 * static method, returning its Integer unchanged.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.repository.preferences.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for PreferencesModule.provideCustomAdDefinitionSkippableCount (hand-written in the shape dagger-compiler generates).
 */
public final class PreferencesModule_ProvideCustomAdDefinitionSkippableCountFactory implements Factory<Integer> {
  private final PreferencesModule module;

  private final Provider<Preferences> preferencesProvider;

  public PreferencesModule_ProvideCustomAdDefinitionSkippableCountFactory(PreferencesModule module, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Integer get() {
    return provideCustomAdDefinitionSkippableCount(module, preferencesProvider.get());
  }

  public static PreferencesModule_ProvideCustomAdDefinitionSkippableCountFactory create(PreferencesModule module, Provider<Preferences> preferencesProvider) {
    return new PreferencesModule_ProvideCustomAdDefinitionSkippableCountFactory(module, preferencesProvider);
  }

  /**
   * There is no checkNotNullFromProvides and no unboxing, so a null from the module is returned as
   * null; a module result of 3, for example, comes back as Integer 3 with no conversion.
   */
  public static Integer provideCustomAdDefinitionSkippableCount(PreferencesModule instance, Preferences preferences) {
    return instance.provideCustomAdDefinitionSkippableCount(preferences);
  }
}
