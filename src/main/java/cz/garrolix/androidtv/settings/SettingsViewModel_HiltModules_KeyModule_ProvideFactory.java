/*
 * Wraps SettingsViewModel_HiltModules.KeyModule.provide() for Dagger: get() and the static
 * provide() both go through the same null-checked call, and create() returns the single
 * holder-held instance, so instance and static callers share one path.
 */
package cz.garrolix.androidtv.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory for the ViewModel key string, shared as one lazily created instance.
 */
public final class SettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // Calls the module on every get(); nothing is cached in the factory.
    return provide();
  }

  public static SettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with an exception if the module ever returns null from a @Provides method.
    return Preconditions.checkNotNullFromProvides(SettingsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating the singleton until create() is first called.
   */
  private static final class InstanceHolder {
    private static final SettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
