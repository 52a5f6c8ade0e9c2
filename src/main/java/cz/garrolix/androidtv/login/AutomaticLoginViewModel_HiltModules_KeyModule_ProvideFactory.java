/*
 * Exposes the AutomaticLoginViewModel key string from KeyModule as a Dagger Factory. It uses one
 * shared instance created lazily through InstanceHolder. provide() passes the string through
 * checkNotNullFromProvides, which throws if the module method ever returns null.
 */
package cz.garrolix.androidtv.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AutomaticLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AutomaticLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AutomaticLoginViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AutomaticLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AutomaticLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
