/*
 * Exposes ConstantsModule's EpgNetworkCheckSizeX value as an Integer. The factory keeps only the
 * module and autoboxes each fresh result.
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;

public final class ConstantsModule_ProvideEpgNetworkCheckSizeXFactory implements Factory<Integer> {
  private final ConstantsModule module;

  public ConstantsModule_ProvideEpgNetworkCheckSizeXFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideEpgNetworkCheckSizeX(module);
  }

  public static ConstantsModule_ProvideEpgNetworkCheckSizeXFactory create(ConstantsModule module) {
    return new ConstantsModule_ProvideEpgNetworkCheckSizeXFactory(module);
  }

  public static int provideEpgNetworkCheckSizeX(ConstantsModule instance) {
    // No null check applies because the static method returns a primitive int.
    return instance.provideEpgNetworkCheckSizeX();
  }
}
