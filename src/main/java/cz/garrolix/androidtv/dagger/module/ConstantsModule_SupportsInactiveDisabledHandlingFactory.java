/*
 * Supplies a Boolean to Dagger from ConstantsModule.supportsInactiveDisabledHandling, with no
 * dependency besides the held module.
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;

/**
 * Dagger factory for ConstantsModule.supportsInactiveDisabledHandling (hand-written in the shape dagger-compiler generates).
 */
public final class ConstantsModule_SupportsInactiveDisabledHandlingFactory implements Factory<Boolean> {
  private final ConstantsModule module;

  public ConstantsModule_SupportsInactiveDisabledHandlingFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return supportsInactiveDisabledHandling(module);
  }

  public static ConstantsModule_SupportsInactiveDisabledHandlingFactory create(ConstantsModule module) {
    return new ConstantsModule_SupportsInactiveDisabledHandlingFactory(module);
  }

  /**
   * The primitive boolean is boxed to Boolean in get(); because it cannot be null, no
   * checkNotNullFromProvides call is made.
   */
  public static boolean supportsInactiveDisabledHandling(ConstantsModule instance) {
    return instance.supportsInactiveDisabledHandling();
  }
}
