/*
 * Exposes the Chromecast-active flag from ConstantsModule as a Boolean. get() calls the module
 * every time and autoboxes the primitive.
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;

public final class ConstantsModule_ProvideIsChromecastActiveFactory implements Factory<Boolean> {
  private final ConstantsModule module;

  public ConstantsModule_ProvideIsChromecastActiveFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideIsChromecastActive(module);
  }

  public static ConstantsModule_ProvideIsChromecastActiveFactory create(ConstantsModule module) {
    return new ConstantsModule_ProvideIsChromecastActiveFactory(module);
  }

  public static boolean provideIsChromecastActive(ConstantsModule instance) {
    // Returned directly, without a null check, because the static signature is primitive boolean.
    return instance.provideIsChromecastActive();
  }
}
