/*
 * Supplies the device type string from PreferencesModule.provideDeviceType, which takes no inputs.
 * get() delegates to the static method, which calls the module and throws NullPointerException if
 * it returns null, so injected device type strings are never null.
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for PreferencesModule.provideDeviceType (hand-written in the shape dagger-compiler generates).
 */
public final class PreferencesModule_ProvideDeviceTypeFactory implements Factory<String> {
  private final PreferencesModule module;

  public PreferencesModule_ProvideDeviceTypeFactory(PreferencesModule module) {
    this.module = module;
  }

  /**
   * Calls the module on every invocation.
   */
  @Override
  public String get() {
    return provideDeviceType(module);
  }

  public static PreferencesModule_ProvideDeviceTypeFactory create(PreferencesModule module) {
    return new PreferencesModule_ProvideDeviceTypeFactory(module);
  }

  public static String provideDeviceType(PreferencesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceType());
  }
}
