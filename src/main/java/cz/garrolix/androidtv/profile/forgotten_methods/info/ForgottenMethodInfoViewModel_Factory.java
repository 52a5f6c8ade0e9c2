/*
 * Builds ForgottenMethodInfoViewModel objects for the dependency graph. It holds providers for the
 * profile repository and the error manager. get resolves both and hands them to newInstance, which
 * calls the ViewModel constructor, and create mirrors the constructor for callers that want a
 * static entry point.
 */
package cz.garrolix.androidtv.profile.forgotten_methods.info;

import cz.garrolix.android.common.error.ErrorManager;
import cz.garrolix.android.repository.profile.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgottenMethodInfoViewModel_Factory implements Factory<ForgottenMethodInfoViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public ForgottenMethodInfoViewModel_Factory(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public ForgottenMethodInfoViewModel get() {
    // Each call resolves both providers again and returns a new ViewModel, so callers cannot
    // expect the same instance twice.
    return newInstance(profileRepositoryProvider.get(), errorManagerProvider.get());
  }

  public static ForgottenMethodInfoViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new ForgottenMethodInfoViewModel_Factory(profileRepositoryProvider, errorManagerProvider);
  }

  public static ForgottenMethodInfoViewModel newInstance(ProfileRepository profileRepository,
      ErrorManager errorManager) {
    return new ForgottenMethodInfoViewModel(profileRepository, errorManager);
  }
}
