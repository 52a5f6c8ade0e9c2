/*
 * Supplies a Boolean to Dagger from ConstantsModule.supportsMedia3MediaSession, with no dependency
 * besides the held module.
 */
package cz.garrolix.androidtv.dagger.module;

import dagger.internal.Factory;

/**
 * Dagger factory for ConstantsModule.supportsMedia3MediaSession (hand-written in the shape dagger-compiler generates).
 */
public final class ConstantsModule_SupportsMedia3MediaSessionFactory implements Factory<Boolean> {
  private final ConstantsModule module;

  public ConstantsModule_SupportsMedia3MediaSessionFactory(ConstantsModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return supportsMedia3MediaSession(module);
  }

  public static ConstantsModule_SupportsMedia3MediaSessionFactory create(ConstantsModule module) {
    return new ConstantsModule_SupportsMedia3MediaSessionFactory(module);
  }

  /**
   * The primitive boolean is boxed to Boolean in get(); because it cannot be null, no null check
   * is made.
   */
  public static boolean supportsMedia3MediaSession(ConstantsModule instance) {
    return instance.supportsMedia3MediaSession();
  }
}
