/*
 * Builds PinDialogViewModel objects from a profile repository and a PIN lock manager. get resolves
 * both providers and passes them to newInstance, which calls the ViewModel constructor, and create
 * is a static alias for the constructor.
 */
package cz.garrolix.androidtv.profile.pin_dialog;

import cz.garrolix.android.repository.profile.ProfileRepository;
import cz.garrolix.android.repository.service.PinLockManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinDialogViewModel_Factory implements Factory<PinDialogViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<PinLockManager> pinLockManagerProvider;

  public PinDialogViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<PinLockManager> pinLockManagerProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.pinLockManagerProvider = pinLockManagerProvider;
  }

  @Override
  public PinDialogViewModel get() {
    // Each call resolves the providers again and returns a distinct ViewModel, with the arguments
    // in the order of the constructor's parameters.
    return newInstance(profileRepositoryProvider.get(), pinLockManagerProvider.get());
  }

  public static PinDialogViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<PinLockManager> pinLockManagerProvider) {
    return new PinDialogViewModel_Factory(profileRepositoryProvider, pinLockManagerProvider);
  }

  public static PinDialogViewModel newInstance(ProfileRepository profileRepository,
      PinLockManager pinLockManager) {
    return new PinDialogViewModel(profileRepository, pinLockManager);
  }
}
