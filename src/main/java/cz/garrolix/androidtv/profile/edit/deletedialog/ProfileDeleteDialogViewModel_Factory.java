/*
 * Dagger factory for ProfileDeleteDialogViewModel. The view model takes no dependencies, so one
 * stateless factory instance is shared through a lazily loaded holder class.
 */
package cz.garrolix.androidtv.profile.edit.deletedialog;

import dagger.internal.Factory;

public final class ProfileDeleteDialogViewModel_Factory implements Factory<ProfileDeleteDialogViewModel> {
  @Override
  public ProfileDeleteDialogViewModel get() {
    // Even though the factory is shared, every call returns a new view model.
    return newInstance();
  }

  public static ProfileDeleteDialogViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProfileDeleteDialogViewModel newInstance() {
    return new ProfileDeleteDialogViewModel();
  }

  private static final class InstanceHolder {
    private static final ProfileDeleteDialogViewModel_Factory INSTANCE = new ProfileDeleteDialogViewModel_Factory();
  }
}
