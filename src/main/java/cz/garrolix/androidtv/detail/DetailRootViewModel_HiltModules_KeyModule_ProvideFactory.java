/*
 * Dagger factory for the key string from DetailRootViewModel_HiltModules.KeyModule. A single
 * shared instance is held in a nested holder class and is created the first time create is used.
 * get returns the module's string after a non-null check.
 */
package cz.garrolix.androidtv.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailRootViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DetailRootViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DetailRootViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DetailRootViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DetailRootViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
