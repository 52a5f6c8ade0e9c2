/*
 * Exposes KeyModule's view model name as a Dagger Factory of String, backed by one shared factory
 * instance. provide() wraps the module call in a not-null check, so a null from the module fails
 * at once and never reaches the key set.
 */
package cz.garrolix.androidtv.vod.categorygrid;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VodCategoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VodCategoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VodCategoryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final VodCategoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VodCategoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
