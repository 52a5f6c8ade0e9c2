/*
 * Supplies the EpgViewModel key string to Dagger by calling KeyModule.provide() and passing the
 * result through a not-null check. The factory has no fields, so create() hands out one shared
 * instance.
 */
package cz.garrolix.androidtv.epg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EpgViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EpgViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EpgViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Nested holder class whose initialization on first use builds INSTANCE lazily, and the JVM
   * makes that initialization thread-safe.
   */
  private static final class InstanceHolder {
    private static final EpgViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EpgViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
