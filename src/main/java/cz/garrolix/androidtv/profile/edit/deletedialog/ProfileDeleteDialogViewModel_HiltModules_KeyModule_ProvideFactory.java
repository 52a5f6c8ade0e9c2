/*
 * Supplies the delete dialog view model's key string as a Dagger factory by delegating to
 * KeyModule.provide and rejecting a null result. The factory holds no state, so create always
 * returns the one instance that the holder class builds on first use.
 */
package cz.garrolix.androidtv.profile.edit.deletedialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileDeleteDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProfileDeleteDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProfileDeleteDialogViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ProfileDeleteDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileDeleteDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
