/*
 * Exposes KeyModule's key string through a Factory that is shared as a single, lazily built
 * instance.
 */
package cz.garrolix.androidtv.profile.pin_dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PinDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PinDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if provide returns null, which its string literal rules out.
    return Preconditions.checkNotNullFromProvides(PinDialogViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PinDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PinDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
