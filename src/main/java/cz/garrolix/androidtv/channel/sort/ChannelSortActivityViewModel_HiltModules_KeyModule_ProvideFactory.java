/*
 * Exposes KeyModule.provide as a Factory of String. get() and the static provide both return the
 * same constant key, and create always returns one shared factory.
 */
package cz.garrolix.androidtv.channel.sort;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelSortActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChannelSortActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null. The literal returned by
    // KeyModule.provide never triggers this.
    return Preconditions.checkNotNullFromProvides(ChannelSortActivityViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The single instance is created when create() first touches this holder class. JVM class
   * initialization guarantees that happens once.
   */
  private static final class InstanceHolder {
    private static final ChannelSortActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChannelSortActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
