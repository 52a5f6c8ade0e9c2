/*
 * Builds ProfileEditViewModel instances for Dagger from four providers: user repository, profile
 * repository, profile manager and restart utility. The providers are kept from construction. Each
 * get() call resolves all four and hands them to newInstance, which calls the view model
 * constructor in that argument order. create does the same as the constructor and gives callers a
 * static entry point.
 */
package cz.garrolix.androidtv.profile.edit;

import cz.garrolix.android.repository.UserRepository;
import cz.garrolix.android.repository.profile.ProfileManager;
import cz.garrolix.android.repository.profile.ProfileRepository;
import cz.garrolix.androidtv.util.RestartUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileEditViewModel_Factory implements Factory<ProfileEditViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<RestartUtil> restartUtilProvider;

  public ProfileEditViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<RestartUtil> restartUtilProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.restartUtilProvider = restartUtilProvider;
  }

  /**
   * Creates a new view model on every call. The factory caches nothing, so whether dependencies
   * are shared depends only on the providers' own scopes.
   */
  @Override
  public ProfileEditViewModel get() {
    return newInstance(userRepositoryProvider.get(), profileRepositoryProvider.get(), profileManagerProvider.get(), restartUtilProvider.get());
  }

  public static ProfileEditViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileManager> profileManagerProvider, Provider<RestartUtil> restartUtilProvider) {
    return new ProfileEditViewModel_Factory(userRepositoryProvider, profileRepositoryProvider, profileManagerProvider, restartUtilProvider);
  }

  /**
   * Static so a component can build the view model from dependencies it has already resolved, with
   * no factory object. The argument order must match the ProfileEditViewModel constructor.
   */
  public static ProfileEditViewModel newInstance(UserRepository userRepository,
      ProfileRepository profileRepository, ProfileManager profileManager,
      RestartUtil restartUtil) {
    return new ProfileEditViewModel(userRepository, profileRepository, profileManager, restartUtil);
  }
}
