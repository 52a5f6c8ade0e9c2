/*
 * Dagger factory for the view-model key string. get and provide delegate to KeyModule.provide,
 * with a null result rejected by checkNotNullFromProvides. create always returns the single
 * instance held in InstanceHolder, which Java initialises on first access.
 */
package cz.garrolix.androidtv.tvinput;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RichTvInputSetupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RichTvInputSetupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RichTvInputSetupViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RichTvInputSetupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RichTvInputSetupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
