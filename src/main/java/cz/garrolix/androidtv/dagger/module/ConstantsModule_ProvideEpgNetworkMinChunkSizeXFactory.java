/*
 * Exposes ConstantsModule's EpgNetworkMinChunkSizeX value as an Integer. Each get() calls the
 * module again and autoboxes the returned int.
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;

public final class ConstantsModule_ProvideEpgNetworkMinChunkSizeXFactory implements Factory<Integer> {
  private final ConstantsModule module;

  public ConstantsModule_ProvideEpgNetworkMinChunkSizeXFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideEpgNetworkMinChunkSizeX(module);
  }

  public static ConstantsModule_ProvideEpgNetworkMinChunkSizeXFactory create(ConstantsModule module) {
    return new ConstantsModule_ProvideEpgNetworkMinChunkSizeXFactory(module);
  }

  public static int provideEpgNetworkMinChunkSizeX(ConstantsModule instance) {
    // The value is returned unchanged; being a primitive, it cannot be null, so nothing is
    // checked.
    return instance.provideEpgNetworkMinChunkSizeX();
  }
}
