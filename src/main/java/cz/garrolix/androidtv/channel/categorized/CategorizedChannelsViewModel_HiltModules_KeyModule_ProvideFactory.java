/*
 * Supplies the view model's key string through KeyModule.provide, using one shared factory
 * instance.
 */
package cz.garrolix.androidtv.channel.categorized;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategorizedChannelsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CategorizedChannelsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide() returns null; here provide() returns a literal,
    // which is never null.
    return Preconditions.checkNotNullFromProvides(CategorizedChannelsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized on the first call to create(), and class initialization runs
   * only once, so every call returns the same INSTANCE.
   */
  private static final class InstanceHolder {
    private static final CategorizedChannelsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategorizedChannelsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
