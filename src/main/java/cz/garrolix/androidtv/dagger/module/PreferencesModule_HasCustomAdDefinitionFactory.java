/*
 * Turns a custom ad definition string into a boolean through
 * PreferencesModule.hasCustomAdDefinition. get() first resolves the String provider, then passes
 * the value to the static method and boxes the primitive result, so false becomes Boolean.FALSE.
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for PreferencesModule.hasCustomAdDefinition (hand-written in the shape dagger-compiler generates).
 */
public final class PreferencesModule_HasCustomAdDefinitionFactory implements Factory<Boolean> {
  private final PreferencesModule module;

  /**
   * This factory applies no null check before the string reaches the module, so the module
   * receives whatever the provider yields, null included.
   */
  private final Provider<String> customAdDefinitionProvider;

  public PreferencesModule_HasCustomAdDefinitionFactory(PreferencesModule module, Provider<String> customAdDefinitionProvider) {
    this.module = module;
    this.customAdDefinitionProvider = customAdDefinitionProvider;
  }

  @Override
  public Boolean get() {
    return hasCustomAdDefinition(module, customAdDefinitionProvider.get());
  }

  public static PreferencesModule_HasCustomAdDefinitionFactory create(PreferencesModule module, Provider<String> customAdDefinitionProvider) {
    return new PreferencesModule_HasCustomAdDefinitionFactory(module, customAdDefinitionProvider);
  }

  public static boolean hasCustomAdDefinition(PreferencesModule instance, String customAdDefinition) {
    return instance.hasCustomAdDefinition(customAdDefinition);
  }
}
