/*
 * Supplies the EpisodesDetailViewModel key string to Dagger as a Factory; create() returns one
 * shared instance, and provide() forwards KeyModule.provide(), failing on null.
 */
package cz.garrolix.androidtv.eventdetail.episodes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EpisodesDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EpisodesDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EpisodesDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder creates INSTANCE only when create() first touches it, and class
   * initialization ensures that creation happens once.
   */
  private static final class InstanceHolder {
    private static final EpisodesDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EpisodesDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
