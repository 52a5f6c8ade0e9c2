/*
 * Supplies the TrackSelectorViewModel key string from KeyModule.provide as a Dagger Factory,
 * reusing one shared factory instance.
 */
package cz.garrolix.androidtv.player.tracks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackSelectorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TrackSelectorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so get never yields
    // null.
    return Preconditions.checkNotNullFromProvides(TrackSelectorViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder-class idiom: INSTANCE is created when create first touches this class, and JVM class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final TrackSelectorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrackSelectorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
