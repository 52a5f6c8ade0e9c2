/*
 * Wraps KeyModule's class-name key as a Dagger String factory. get and provide both delegate to
 * KeyModule.provide, and Preconditions throws if that returns null instead of passing the null on.
 */
package cz.garrolix.androidtv.dialog.general;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeneralQuestionDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GeneralQuestionDialogViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GeneralQuestionDialogViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created when create first touches this holder, giving one lazily built, shared
   * factory without explicit locking.
   */
  private static final class InstanceHolder {
    private static final GeneralQuestionDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GeneralQuestionDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
