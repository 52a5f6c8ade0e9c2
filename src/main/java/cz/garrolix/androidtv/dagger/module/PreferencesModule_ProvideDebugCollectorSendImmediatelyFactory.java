/*
 * Exposes a boolean that PreferencesModule.provideDebugCollectorSendImmediately computes from
 * Preferences. get() resolves Preferences on every call, passes it to the static method and boxes
 * the primitive result; since a primitive cannot be null, no null check is used.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.repository.preferences.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for PreferencesModule.provideDebugCollectorSendImmediately (hand-written in the shape dagger-compiler generates).
 */
public final class PreferencesModule_ProvideDebugCollectorSendImmediatelyFactory implements Factory<Boolean> {
  private final PreferencesModule module;

  /**
   * Not cached, so each get() uses the provider's current result.
   */
  private final Provider<Preferences> preferencesProvider;

  public PreferencesModule_ProvideDebugCollectorSendImmediatelyFactory(PreferencesModule module, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Boolean get() {
    return provideDebugCollectorSendImmediately(module, preferencesProvider.get());
  }

  public static PreferencesModule_ProvideDebugCollectorSendImmediatelyFactory create(PreferencesModule module, Provider<Preferences> preferencesProvider) {
    return new PreferencesModule_ProvideDebugCollectorSendImmediatelyFactory(module, preferencesProvider);
  }

  /**
   * Can be called directly when a Preferences instance is already at hand, skipping provider
   * resolution.
   */
  public static boolean provideDebugCollectorSendImmediately(PreferencesModule instance, Preferences preferences) {
    return instance.provideDebugCollectorSendImmediately(preferences);
  }
}
