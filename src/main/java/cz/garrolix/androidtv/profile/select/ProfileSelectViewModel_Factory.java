/*
 * Creates ProfileSelectViewModel for Dagger from three dependencies: a ProfileRepository, a
 * ProfileManager and a RestartUtil. The factory holds a provider for each one. get asks all three
 * providers for a value and passes the values to newInstance, which calls the view model's
 * constructor in that order.
 */
package cz.garrolix.androidtv.profile.select;

import cz.garrolix.android.repository.profile.ProfileManager;
import cz.garrolix.android.repository.profile.ProfileRepository;
import cz.garrolix.androidtv.util.RestartUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileSelectViewModel_Factory implements Factory<ProfileSelectViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<RestartUtil> restartUtilProvider;

  public ProfileSelectViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<RestartUtil> restartUtilProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.restartUtilProvider = restartUtilProvider;
  }

  @Override
  public ProfileSelectViewModel get() {
    // Arguments are evaluated left to right, so the repository provider runs first; every call
    // builds a new view model.
    return newInstance(profileRepositoryProvider.get(), profileManagerProvider.get(), restartUtilProvider.get());
  }

  public static ProfileSelectViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<RestartUtil> restartUtilProvider) {
    return new ProfileSelectViewModel_Factory(profileRepositoryProvider, profileManagerProvider, restartUtilProvider);
  }

  /**
   * Lets a caller build the view model from instances it already holds, bypassing the providers.
   */
  public static ProfileSelectViewModel newInstance(ProfileRepository profileRepository,
      ProfileManager profileManager, RestartUtil restartUtil) {
    return new ProfileSelectViewModel(profileRepository, profileManager, restartUtil);
  }
}
