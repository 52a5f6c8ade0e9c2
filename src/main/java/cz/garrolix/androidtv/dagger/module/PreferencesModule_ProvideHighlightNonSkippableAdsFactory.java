/*
 * Supplies a flag that PreferencesModule.provideHighlightNonSkippableAds computes from
 * Preferences. get() resolves Preferences each time, passes it to the static method and autoboxes
 * the primitive result into a Boolean, so true becomes Boolean.TRUE.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.repository.preferences.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for PreferencesModule.provideHighlightNonSkippableAds (hand-written in the shape dagger-compiler generates).
 */
public final class PreferencesModule_ProvideHighlightNonSkippableAdsFactory implements Factory<Boolean> {
  private final PreferencesModule module;

  /**
   * The only dependency; it is resolved inside get(), not at construction, so building the factory
   * does not touch Preferences.
   */
  private final Provider<Preferences> preferencesProvider;

  public PreferencesModule_ProvideHighlightNonSkippableAdsFactory(PreferencesModule module, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Boolean get() {
    return provideHighlightNonSkippableAds(module, preferencesProvider.get());
  }

  public static PreferencesModule_ProvideHighlightNonSkippableAdsFactory create(PreferencesModule module, Provider<Preferences> preferencesProvider) {
    return new PreferencesModule_ProvideHighlightNonSkippableAdsFactory(module, preferencesProvider);
  }

  /**
   * No null check, since a primitive boolean cannot be null.
   */
  public static boolean provideHighlightNonSkippableAds(PreferencesModule instance, Preferences preferences) {
    return instance.provideHighlightNonSkippableAds(preferences);
  }
}
