/*
 * Supplies the EpisodesInfoViewModel key string as a Factory. create returns one shared instance,
 * held in a holder class that is loaded only on first use. get and provide both delegate to
 * KeyModule.provide and reject a null result through checkNotNullFromProvides.
 */
package cz.garrolix.androidtv.detail.episode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EpisodesInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EpisodesInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EpisodesInfoViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EpisodesInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EpisodesInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
