/*
 * Fills the stringProvider field of
 * ProfileEditSidebarFragment.ProfileEditSidebarOptionsFragment.Type. create wraps a Provider of
 * StringProvider. Each injectMembers call takes one StringProvider from that Provider and passes
 * it to the static injectStringProvider, which writes it onto the instance. That method can also
 * be called on its own.
 */
package cz.garrolix.androidtv.profile.edit.sidebar;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileEditSidebarFragment_ProfileEditSidebarOptionsFragment_Type_MembersInjector implements MembersInjector<ProfileEditSidebarFragment.ProfileEditSidebarOptionsFragment.Type> {
  private final Provider<StringProvider> stringProvider;

  public ProfileEditSidebarFragment_ProfileEditSidebarOptionsFragment_Type_MembersInjector(
      Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<ProfileEditSidebarFragment.ProfileEditSidebarOptionsFragment.Type> create(
      Provider<StringProvider> stringProvider) {
    return new ProfileEditSidebarFragment_ProfileEditSidebarOptionsFragment_Type_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(ProfileEditSidebarFragment.ProfileEditSidebarOptionsFragment.Type instance) {
    // Takes a StringProvider from the Provider on every call rather than caching one, so each Type
    // fragment is injected separately.
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(
      ProfileEditSidebarFragment.ProfileEditSidebarOptionsFragment.Type instance,
      StringProvider stringProvider) {
    // Direct field write. The Type field must remain visible within this package, or this
    // assignment stops compiling.
    instance.stringProvider = stringProvider;
  }
}
