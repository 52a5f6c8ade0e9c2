/*
 * Supplies the Capabilities variant that PreferencesModule.provideChromecastCapabilities produces
 * from Preferences. Other bindings return the same Capabilities class, so which one an injection
 * site receives is settled by the component's binding, not by this factory. get() delegates to the
 * static method, which rejects null.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.androidapi.model.Capabilities;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for PreferencesModule.provideChromecastCapabilities (hand-written in the shape dagger-compiler generates).
 */
public final class PreferencesModule_ProvideChromecastCapabilitiesFactory implements Factory<Capabilities> {
  private final PreferencesModule module;

  private final Provider<Preferences> preferencesProvider;

  public PreferencesModule_ProvideChromecastCapabilitiesFactory(PreferencesModule module, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Capabilities get() {
    return provideChromecastCapabilities(module, preferencesProvider.get());
  }

  public static PreferencesModule_ProvideChromecastCapabilitiesFactory create(PreferencesModule module, Provider<Preferences> preferencesProvider) {
    return new PreferencesModule_ProvideChromecastCapabilitiesFactory(module, preferencesProvider);
  }

  /**
   * Calls the module on every invocation; a null return ends in a NullPointerException rather than
   * an injected null.
   */
  public static Capabilities provideChromecastCapabilities(PreferencesModule instance, Preferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideChromecastCapabilities(preferences));
  }
}
