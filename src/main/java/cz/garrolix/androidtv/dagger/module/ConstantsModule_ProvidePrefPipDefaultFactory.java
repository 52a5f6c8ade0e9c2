/*
 * Supplies a Boolean to Dagger from ConstantsModule.providePrefPipDefault, with no dependency
 * besides the held module.
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;

/**
 * Dagger factory for ConstantsModule.providePrefPipDefault (hand-written in the shape dagger-compiler generates).
 */
public final class ConstantsModule_ProvidePrefPipDefaultFactory implements Factory<Boolean> {
  private final ConstantsModule module;

  public ConstantsModule_ProvidePrefPipDefaultFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return providePrefPipDefault(module);
  }

  public static ConstantsModule_ProvidePrefPipDefaultFactory create(ConstantsModule module) {
    return new ConstantsModule_ProvidePrefPipDefaultFactory(module);
  }

  /**
   * The primitive boolean is boxed to Boolean in get(); because it cannot be null, no null check
   * is made.
   */
  public static boolean providePrefPipDefault(ConstantsModule instance) {
    return instance.providePrefPipDefault();
  }
}
