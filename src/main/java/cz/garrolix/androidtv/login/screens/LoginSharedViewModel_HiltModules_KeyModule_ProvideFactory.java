/*
 * Exposes KeyModule's key string as a Factory through a single shared instance, which the holder
 * class creates lazily when create() first runs.
 */
package cz.garrolix.androidtv.login.screens;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginSharedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LoginSharedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from provide() raises an exception here instead of passing null into the key
    // set.
    return Preconditions.checkNotNullFromProvides(LoginSharedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LoginSharedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginSharedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
