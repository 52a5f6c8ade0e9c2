/*
 * Exposes the top-shows switch from ConstantsModule as a Boolean. Each get() asks the module again
 * and autoboxes the primitive result.
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;

public final class ConstantsModule_DisableTopShowsFactory implements Factory<Boolean> {
  private final ConstantsModule module;

  public ConstantsModule_DisableTopShowsFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return disableTopShows(module);
  }

  public static ConstantsModule_DisableTopShowsFactory create(ConstantsModule module) {
    return new ConstantsModule_DisableTopShowsFactory(module);
  }

  public static boolean disableTopShows(ConstantsModule instance) {
    // The static method returns a primitive boolean, so no null check is applied here.
    return instance.disableTopShows();
  }
}
