/*
 * Supplies an Integer to Dagger from ConstantsModule.provideOnlyAccessibleVODs, with no dependency
 * besides the held module.
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;

/**
 * Dagger factory for ConstantsModule.provideOnlyAccessibleVODs (hand-written in the shape dagger-compiler generates).
 */
public final class ConstantsModule_ProvideOnlyAccessibleVODsFactory implements Factory<Integer> {
  private final ConstantsModule module;

  public ConstantsModule_ProvideOnlyAccessibleVODsFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return provideOnlyAccessibleVODs(module);
  }

  public static ConstantsModule_ProvideOnlyAccessibleVODsFactory create(ConstantsModule module) {
    return new ConstantsModule_ProvideOnlyAccessibleVODsFactory(module);
  }

  /**
   * The module method returns a primitive int, which get() boxes to Integer; a primitive cannot be
   * null, so no null check is made.
   */
  public static int provideOnlyAccessibleVODs(ConstantsModule instance) {
    return instance.provideOnlyAccessibleVODs();
  }
}
