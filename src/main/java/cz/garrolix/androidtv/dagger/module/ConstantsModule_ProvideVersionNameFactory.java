/*
 * Supplies a String to Dagger from ConstantsModule.provideVersionName, using only the held module
 * and calling it again on every get().
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for ConstantsModule.provideVersionName (hand-written in the shape dagger-compiler generates).
 */
public final class ConstantsModule_ProvideVersionNameFactory implements Factory<String> {
  private final ConstantsModule module;

  public ConstantsModule_ProvideVersionNameFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideVersionName(module);
  }

  public static ConstantsModule_ProvideVersionNameFactory create(ConstantsModule module) {
    return new ConstantsModule_ProvideVersionNameFactory(module);
  }

  /**
   * A null String from the module method fails here through checkNotNullFromProvides instead of
   * being injected.
   */
  public static String provideVersionName(ConstantsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideVersionName());
  }
}
