/*
 * Supplies the VodViewModel key string through one shared factory, checking that KeyModule.provide
 * did not return null.
 */
package cz.garrolix.androidtv.vod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VodViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * The holder class is initialised on first access, so the single instance is created lazily and
   * then shared by every caller.
   */
  public static VodViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VodViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VodViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VodViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
