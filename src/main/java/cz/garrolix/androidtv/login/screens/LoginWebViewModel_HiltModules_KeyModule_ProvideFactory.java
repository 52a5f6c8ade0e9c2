/*
 * Wraps KeyModule.provide() in a Factory backed by one stateless instance, which the holder class
 * creates on the first create() call.
 */
package cz.garrolix.androidtv.login.screens;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginWebViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LoginWebViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Rejects a null key with an exception at provision time.
    return Preconditions.checkNotNullFromProvides(LoginWebViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LoginWebViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginWebViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
