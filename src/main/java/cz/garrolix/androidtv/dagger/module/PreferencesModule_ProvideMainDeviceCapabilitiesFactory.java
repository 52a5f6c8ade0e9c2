/*
 * Supplies the main-device Capabilities that PreferencesModule.provideMainDeviceCapabilities
 * builds from Preferences. get() resolves Preferences and calls the static method, which throws
 * NullPointerException on a null result. The type matches the Chromecast and general capability
 * factories, so the component's binding settles which Capabilities an injection site receives.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.androidapi.model.Capabilities;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for PreferencesModule.provideMainDeviceCapabilities (hand-written in the shape dagger-compiler generates).
 */
public final class PreferencesModule_ProvideMainDeviceCapabilitiesFactory implements Factory<Capabilities> {
  private final PreferencesModule module;

  private final Provider<Preferences> preferencesProvider;

  public PreferencesModule_ProvideMainDeviceCapabilitiesFactory(PreferencesModule module, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Capabilities get() {
    return provideMainDeviceCapabilities(module, preferencesProvider.get());
  }

  public static PreferencesModule_ProvideMainDeviceCapabilitiesFactory create(PreferencesModule module, Provider<Preferences> preferencesProvider) {
    return new PreferencesModule_ProvideMainDeviceCapabilitiesFactory(module, preferencesProvider);
  }

  /**
   * Runs the module on every call and keeps no Capabilities of its own, so any sharing depends on
   * how the component wraps this factory.
   */
  public static Capabilities provideMainDeviceCapabilities(PreferencesModule instance, Preferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainDeviceCapabilities(preferences));
  }
}
