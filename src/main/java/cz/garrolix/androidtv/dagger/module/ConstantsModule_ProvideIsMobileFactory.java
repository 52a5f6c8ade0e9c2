/*
 * Exposes the is-mobile flag from ConstantsModule as a Boolean, asking the module again on every
 * get().
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;

public final class ConstantsModule_ProvideIsMobileFactory implements Factory<Boolean> {
  private final ConstantsModule module;

  public ConstantsModule_ProvideIsMobileFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideIsMobile(module);
  }

  public static ConstantsModule_ProvideIsMobileFactory create(ConstantsModule module) {
    return new ConstantsModule_ProvideIsMobileFactory(module);
  }

  public static boolean provideIsMobile(ConstantsModule instance) {
    // The primitive boolean return needs no null check and is autoboxed by get().
    return instance.provideIsMobile();
  }
}
