/*
 * Exposes ConstantsModule's EpgCacheChunkSizeX value as an Integer. The int from the static method
 * is autoboxed on every get().
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;

public final class ConstantsModule_ProvideEpgCacheChunkSizeXFactory implements Factory<Integer> {
  private final ConstantsModule module;

  public ConstantsModule_ProvideEpgCacheChunkSizeXFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideEpgCacheChunkSizeX(module);
  }

  public static ConstantsModule_ProvideEpgCacheChunkSizeXFactory create(ConstantsModule module) {
    return new ConstantsModule_ProvideEpgCacheChunkSizeXFactory(module);
  }

  public static int provideEpgCacheChunkSizeX(ConstantsModule instance) {
    // Forwarded as is; the primitive return rules out null, so no check is made.
    return instance.provideEpgCacheChunkSizeX();
  }
}
