/*
 * Supplies the key string from PlayerChannelListViewModel_HiltModules.KeyModule.provide() through
 * one shared, stateless factory. checkNotNullFromProvides throws if that method returns null, so a
 * null is never passed on.
 */
package cz.garrolix.androidtv.player.channellist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerChannelListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PlayerChannelListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance, which is created lazily when the holder class first
    // loads.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PlayerChannelListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PlayerChannelListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlayerChannelListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
