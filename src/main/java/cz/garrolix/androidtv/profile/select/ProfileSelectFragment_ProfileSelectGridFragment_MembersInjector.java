/*
 * Injects a ProfileManager, an ErrorHandler and a StringProvider into
 * ProfileSelectFragment.ProfileSelectGridFragment. The constructor stores one provider per
 * dependency. injectMembers fetches each value from its provider and assigns it through a matching
 * static setter. The nested fragment has its own stringProvider field, filled apart from the outer
 * fragment's field.
 */
package cz.garrolix.androidtv.profile.select;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.profile.ProfileManager;
import cz.garrolix.androidtv.error.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileSelectFragment_ProfileSelectGridFragment_MembersInjector implements MembersInjector<ProfileSelectFragment.ProfileSelectGridFragment> {
  /**
   * Providers are held rather than values, so each injectMembers call does a fresh lookup.
   */
  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<StringProvider> stringProvider;

  public ProfileSelectFragment_ProfileSelectGridFragment_MembersInjector(
      Provider<ProfileManager> profileManagerProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<StringProvider> stringProvider) {
    this.profileManagerProvider = profileManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<ProfileSelectFragment.ProfileSelectGridFragment> create(
      Provider<ProfileManager> profileManagerProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<StringProvider> stringProvider) {
    return new ProfileSelectFragment_ProfileSelectGridFragment_MembersInjector(profileManagerProvider, errorHandlerProvider, stringProvider);
  }

  @Override
  public void injectMembers(ProfileSelectFragment.ProfileSelectGridFragment instance) {
    // Fields are set in a fixed order: profile manager, error handler, then string provider. If a
    // provider throws, the fields after it stay unset.
    injectProfileManager(instance, profileManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * Static, so callers can assign a ProfileManager directly without building the injector or any
   * providers.
   */
  public static void injectProfileManager(ProfileSelectFragment.ProfileSelectGridFragment instance,
      ProfileManager profileManager) {
    instance.profileManager = profileManager;
  }

  public static void injectErrorHandler(ProfileSelectFragment.ProfileSelectGridFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectStringProvider(
      ProfileSelectFragment.ProfileSelectGridFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
