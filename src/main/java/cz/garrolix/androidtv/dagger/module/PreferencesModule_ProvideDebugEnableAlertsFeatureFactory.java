/*
 * Exposes a boolean that PreferencesModule.provideDebugEnableAlertsFeature computes from
 * Preferences. get() resolves Preferences afresh on each call, delegates to the static method and
 * autoboxes the result, so true becomes Boolean.TRUE.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.repository.preferences.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for PreferencesModule.provideDebugEnableAlertsFeature (hand-written in the shape dagger-compiler generates).
 */
public final class PreferencesModule_ProvideDebugEnableAlertsFeatureFactory implements Factory<Boolean> {
  private final PreferencesModule module;

  /**
   * Holds only the provider; the Preferences object is fetched inside get(), not at construction.
   */
  private final Provider<Preferences> preferencesProvider;

  public PreferencesModule_ProvideDebugEnableAlertsFeatureFactory(PreferencesModule module, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Boolean get() {
    return provideDebugEnableAlertsFeature(module, preferencesProvider.get());
  }

  public static PreferencesModule_ProvideDebugEnableAlertsFeatureFactory create(PreferencesModule module, Provider<Preferences> preferencesProvider) {
    return new PreferencesModule_ProvideDebugEnableAlertsFeatureFactory(module, preferencesProvider);
  }

  /**
   * Returns a primitive boolean, which is why no checkNotNullFromProvides wrapper is needed,
   * unlike the object-returning factories.
   */
  public static boolean provideDebugEnableAlertsFeature(PreferencesModule instance, Preferences preferences) {
    return instance.provideDebugEnableAlertsFeature(preferences);
  }
}
