/*
 * Exposes KeyModule.provide as a Factory of String. create always returns one shared factory, and
 * get() delegates to the static provide.
 */
package cz.garrolix.androidtv.channel.sort;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelSortViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChannelSortViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method yields null. The constant string returned by KeyModule.provide
    // never does.
    return Preconditions.checkNotNullFromProvides(ChannelSortViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialization of this holder creates the single factory once, on first use of create().
   */
  private static final class InstanceHolder {
    private static final ChannelSortViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChannelSortViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
