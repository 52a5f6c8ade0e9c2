/*
 * Supplies the view model's key string through one shared factory instance. create returns the
 * holder's single instance. get and provide both delegate to KeyModule.provide, and Preconditions
 * rejects a null result.
 */
package cz.garrolix.androidtv.channel.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ChannelListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ChannelListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder class delays creating the single instance until create first touches it, and
   * JVM class initialization makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final ChannelListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChannelListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
