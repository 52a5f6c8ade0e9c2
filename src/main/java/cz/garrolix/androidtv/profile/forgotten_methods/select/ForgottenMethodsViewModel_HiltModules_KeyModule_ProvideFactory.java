/*
 * Exposes KeyModule's key string through a Factory backed by one shared instance.
 */
package cz.garrolix.androidtv.profile.forgotten_methods.select;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgottenMethodsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ForgottenMethodsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class initializes on first use, so every create call returns the same object.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if provide yields null, which the string literal there never
    // does.
    return Preconditions.checkNotNullFromProvides(ForgottenMethodsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ForgottenMethodsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForgottenMethodsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
