/*
 * Exposes ConstantsModule's EpgExtendedRangeY value as an Integer. get() delegates to the module
 * each time and autoboxes the int.
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;

public final class ConstantsModule_ProvideEpgExtendedRangeYFactory implements Factory<Integer> {
  private final ConstantsModule module;

  public ConstantsModule_ProvideEpgExtendedRangeYFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideEpgExtendedRangeY(module);
  }

  public static ConstantsModule_ProvideEpgExtendedRangeYFactory create(ConstantsModule module) {
    return new ConstantsModule_ProvideEpgExtendedRangeYFactory(module);
  }

  public static int provideEpgExtendedRangeY(ConstantsModule instance) {
    // Passed through without a null check, since the return type is a primitive int.
    return instance.provideEpgExtendedRangeY();
  }
}
