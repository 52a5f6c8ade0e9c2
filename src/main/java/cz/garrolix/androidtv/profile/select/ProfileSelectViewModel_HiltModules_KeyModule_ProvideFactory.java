/*
 * Wraps KeyModule.provide for ProfileSelectViewModel as a stateless Dagger String factory with a
 * single, lazily created instance.
 */
package cz.garrolix.androidtv.profile.select;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileSelectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProfileSelectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module would raise an exception; the module returns a fixed string, so this
    // passes.
    return Preconditions.checkNotNullFromProvides(ProfileSelectViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProfileSelectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileSelectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
