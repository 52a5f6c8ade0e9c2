/*
 * Builds ForgottenMethodsViewModel objects from a profile repository and a string provider. get
 * resolves both providers and passes them to newInstance, which calls the constructor, and create
 * is a static alias of the constructor.
 */
package cz.garrolix.androidtv.profile.forgotten_methods.select;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.profile.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgottenMethodsViewModel_Factory implements Factory<ForgottenMethodsViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  public ForgottenMethodsViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public ForgottenMethodsViewModel get() {
    // Both providers are resolved again on every call, and each call yields a separate ViewModel.
    // The argument order must match the constructor.
    return newInstance(profileRepositoryProvider.get(), stringProvider.get());
  }

  public static ForgottenMethodsViewModel_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    return new ForgottenMethodsViewModel_Factory(profileRepositoryProvider, stringProvider);
  }

  public static ForgottenMethodsViewModel newInstance(ProfileRepository profileRepository,
      StringProvider stringProvider) {
    return new ForgottenMethodsViewModel(profileRepository, stringProvider);
  }
}
