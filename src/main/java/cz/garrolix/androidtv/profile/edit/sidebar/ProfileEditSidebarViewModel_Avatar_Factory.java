/*
 * Builds ProfileEditSidebarViewModel.Avatar instances. create stores a Provider of
 * ProfileRepository. Each get call takes a repository from that Provider and passes it to
 * newInstance, which calls the Avatar constructor.
 */
package cz.garrolix.androidtv.profile.edit.sidebar;

import cz.garrolix.android.repository.profile.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileEditSidebarViewModel_Avatar_Factory implements Factory<ProfileEditSidebarViewModel.Avatar> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public ProfileEditSidebarViewModel_Avatar_Factory(
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public ProfileEditSidebarViewModel.Avatar get() {
    // Every get call constructs a new view model, and the repository is looked up at that time,
    // not when the factory is created.
    return newInstance(profileRepositoryProvider.get());
  }

  public static ProfileEditSidebarViewModel_Avatar_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new ProfileEditSidebarViewModel_Avatar_Factory(profileRepositoryProvider);
  }

  /**
   * Static, so code that already holds a ProfileRepository can build the view model without a
   * factory or Provider.
   */
  public static ProfileEditSidebarViewModel.Avatar newInstance(
      ProfileRepository profileRepository) {
    return new ProfileEditSidebarViewModel.Avatar(profileRepository);
  }
}
