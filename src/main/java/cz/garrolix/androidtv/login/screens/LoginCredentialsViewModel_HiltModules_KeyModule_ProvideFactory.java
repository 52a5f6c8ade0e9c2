/*
 * Supplies KeyModule's view-model key string as a Factory, sharing one stateless instance that the
 * nested holder class creates the first time create() runs.
 */
package cz.garrolix.androidtv.login.screens;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginCredentialsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LoginCredentialsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a null key fails at
    // this point instead of entering the key set.
    return Preconditions.checkNotNullFromProvides(LoginCredentialsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LoginCredentialsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginCredentialsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
