/*
 * Supplies a DeviceType value from PreferencesModule.provideDeviceTypeFromUtils, which takes no
 * inputs. get() goes through the static method, which rejects a null result with a
 * NullPointerException.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.common.media.DeviceType;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for PreferencesModule.provideDeviceTypeFromUtils (hand-written in the shape dagger-compiler generates).
 */
public final class PreferencesModule_ProvideDeviceTypeFromUtilsFactory implements Factory<DeviceType> {
  private final PreferencesModule module;

  public PreferencesModule_ProvideDeviceTypeFromUtilsFactory(PreferencesModule module) {
    this.module = module;
  }

  @Override
  public DeviceType get() {
    return provideDeviceTypeFromUtils(module);
  }

  public static PreferencesModule_ProvideDeviceTypeFromUtilsFactory create(PreferencesModule module) {
    return new PreferencesModule_ProvideDeviceTypeFromUtilsFactory(module);
  }

  /**
   * Separate from the String-typed device type binding: this one returns a DeviceType object, so
   * the two cannot be mixed up by type.
   */
  public static DeviceType provideDeviceTypeFromUtils(PreferencesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceTypeFromUtils());
  }
}
