/*
 * Exposes KeyModule's view model name as a Dagger Factory of String, served by one shared
 * instance.
 */
package cz.garrolix.androidtv.profile.pin_dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PinRootViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PinRootViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class delays building the single instance until create is first called, through
    // the JVM's lazy class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module returns null; the module returns a constant, so the check passes.
    return Preconditions.checkNotNullFromProvides(PinRootViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PinRootViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PinRootViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
