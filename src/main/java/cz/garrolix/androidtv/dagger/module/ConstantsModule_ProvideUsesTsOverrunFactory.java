/*
 * Supplies a Boolean to Dagger from ConstantsModule.provideUsesTsOverrun, with no dependency
 * besides the held module.
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;

/**
 * Dagger factory for ConstantsModule.provideUsesTsOverrun (hand-written in the shape dagger-compiler generates).
 */
public final class ConstantsModule_ProvideUsesTsOverrunFactory implements Factory<Boolean> {
  private final ConstantsModule module;

  public ConstantsModule_ProvideUsesTsOverrunFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideUsesTsOverrun(module);
  }

  public static ConstantsModule_ProvideUsesTsOverrunFactory create(ConstantsModule module) {
    return new ConstantsModule_ProvideUsesTsOverrunFactory(module);
  }

  /**
   * The primitive boolean is boxed to Boolean in get(); because it cannot be null, no null check
   * is made.
   */
  public static boolean provideUsesTsOverrun(ConstantsModule instance) {
    return instance.provideUsesTsOverrun();
  }
}
