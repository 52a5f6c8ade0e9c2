/*
 * Supplies a String to Dagger from ConstantsModule.providePrefScreenOrientationDefault, using only
 * the held module, and calls that method again on every get().
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for ConstantsModule.providePrefScreenOrientationDefault (hand-written in the shape dagger-compiler generates).
 */
public final class ConstantsModule_ProvidePrefScreenOrientationDefaultFactory implements Factory<String> {
  private final ConstantsModule module;

  public ConstantsModule_ProvidePrefScreenOrientationDefaultFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providePrefScreenOrientationDefault(module);
  }

  public static ConstantsModule_ProvidePrefScreenOrientationDefaultFactory create(ConstantsModule module) {
    return new ConstantsModule_ProvidePrefScreenOrientationDefaultFactory(module);
  }

  /**
   * A null String from the module method fails here through checkNotNullFromProvides instead of
   * being injected as a default.
   */
  public static String providePrefScreenOrientationDefault(ConstantsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePrefScreenOrientationDefault());
  }
}
