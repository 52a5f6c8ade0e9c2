/*
 * Supplies a String to Dagger from ConstantsModule.providesAccountType, using only the held
 * module; no value is cached, so every get() calls the module method again.
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for ConstantsModule.providesAccountType (hand-written in the shape dagger-compiler generates).
 */
public final class ConstantsModule_ProvidesAccountTypeFactory implements Factory<String> {
  private final ConstantsModule module;

  public ConstantsModule_ProvidesAccountTypeFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesAccountType(module);
  }

  public static ConstantsModule_ProvidesAccountTypeFactory create(ConstantsModule module) {
    return new ConstantsModule_ProvidesAccountTypeFactory(module);
  }

  /**
   * A null String from the module method fails here through checkNotNullFromProvides instead of
   * being injected.
   */
  public static String providesAccountType(ConstantsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAccountType());
  }
}
