/*
 * Exposes a logging flag that PreferencesModule.provideAreLogsEnabled computes from Preferences.
 * The static method returns a primitive boolean, so no null check is needed, and get() boxes it
 * into a Boolean. Preferences is fetched again on every get(), so the flag reflects the module's
 * answer at call time rather than a value fixed at construction.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.repository.preferences.Preferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for PreferencesModule.provideAreLogsEnabled (hand-written in the shape dagger-compiler generates).
 */
public final class PreferencesModule_ProvideAreLogsEnabledFactory implements Factory<Boolean> {
  private final PreferencesModule module;

  private final Provider<Preferences> preferencesProvider;

  public PreferencesModule_ProvideAreLogsEnabledFactory(PreferencesModule module, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Boolean get() {
    return provideAreLogsEnabled(module, preferencesProvider.get());
  }

  public static PreferencesModule_ProvideAreLogsEnabledFactory create(PreferencesModule module, Provider<Preferences> preferencesProvider) {
    return new PreferencesModule_ProvideAreLogsEnabledFactory(module, preferencesProvider);
  }

  public static boolean provideAreLogsEnabled(PreferencesModule instance, Preferences preferences) {
    return instance.provideAreLogsEnabled(preferences);
  }
}
