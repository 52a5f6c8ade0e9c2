/*
 * Supplies a count as a boxed Integer from
 * PreferencesModule.provideCustomAdDefinitionNonSkippableCount, computed from Preferences on each
 * get(). The static method returns Integer rather than int, so the value passes through unchanged
 * and may be null; there is no null check.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.repository.preferences.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for PreferencesModule.provideCustomAdDefinitionNonSkippableCount (hand-written in the shape dagger-compiler generates).
 */
public final class PreferencesModule_ProvideCustomAdDefinitionNonSkippableCountFactory implements Factory<Integer> {
  private final PreferencesModule module;

  /**
   * Resolved again on every get().
   */
  private final Provider<Preferences> preferencesProvider;

  public PreferencesModule_ProvideCustomAdDefinitionNonSkippableCountFactory(PreferencesModule module, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * A caller that unboxes a null result into an int gets a NullPointerException at that point, not
   * here.
   */
  @Override
  public Integer get() {
    return provideCustomAdDefinitionNonSkippableCount(module, preferencesProvider.get());
  }

  public static PreferencesModule_ProvideCustomAdDefinitionNonSkippableCountFactory create(PreferencesModule module, Provider<Preferences> preferencesProvider) {
    return new PreferencesModule_ProvideCustomAdDefinitionNonSkippableCountFactory(module, preferencesProvider);
  }

  public static Integer provideCustomAdDefinitionNonSkippableCount(PreferencesModule instance, Preferences preferences) {
    return instance.provideCustomAdDefinitionNonSkippableCount(preferences);
  }
}
