/*
 * Supplies KeyModule's key string as a Factory, shared through one lazily created instance.
 */
package cz.garrolix.androidtv.profile.forgotten_methods.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgottenMethodInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ForgottenMethodInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder loads on the first call, so the single instance is built once under the JVM's
    // class initialization lock.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide returned null, which the constant there never is.
    return Preconditions.checkNotNullFromProvides(ForgottenMethodInfoViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ForgottenMethodInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForgottenMethodInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
