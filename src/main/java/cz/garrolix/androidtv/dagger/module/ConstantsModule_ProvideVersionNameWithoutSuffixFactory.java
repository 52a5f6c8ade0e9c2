/*
 * Supplies a String to Dagger from ConstantsModule.provideVersionNameWithoutSuffix, using only the
 * held module; no value is cached, so every get() calls the module method again.
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for ConstantsModule.provideVersionNameWithoutSuffix (hand-written in the shape dagger-compiler generates).
 */
public final class ConstantsModule_ProvideVersionNameWithoutSuffixFactory implements Factory<String> {
  private final ConstantsModule module;

  public ConstantsModule_ProvideVersionNameWithoutSuffixFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideVersionNameWithoutSuffix(module);
  }

  public static ConstantsModule_ProvideVersionNameWithoutSuffixFactory create(ConstantsModule module) {
    return new ConstantsModule_ProvideVersionNameWithoutSuffixFactory(module);
  }

  /**
   * A null String from the module method fails here through checkNotNullFromProvides instead of
   * being injected.
   */
  public static String provideVersionNameWithoutSuffix(ConstantsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideVersionNameWithoutSuffix());
  }
}
