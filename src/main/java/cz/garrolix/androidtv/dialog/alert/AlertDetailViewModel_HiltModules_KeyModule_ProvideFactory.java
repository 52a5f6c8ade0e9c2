/*
 * Wraps KeyModule's class-name key as a Dagger String factory. get and provide both end in
 * KeyModule.provide, and Preconditions throws if that returns null.
 */
package cz.garrolix.androidtv.dialog.alert;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlertDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AlertDetailViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AlertDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is first loaded when create reads INSTANCE, so the single shared factory is
   * built lazily and once, under JVM class-initialization locking.
   */
  private static final class InstanceHolder {
    private static final AlertDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlertDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
