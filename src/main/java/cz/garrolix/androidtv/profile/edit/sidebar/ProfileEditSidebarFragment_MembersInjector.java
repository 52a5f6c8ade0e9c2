/*
 * Fills the stringProvider field of a ProfileEditSidebarFragment. create wraps a Provider of
 * StringProvider. On each injectMembers call, one StringProvider is taken from that Provider and
 * handed to injectStringProvider, which assigns it.
 */
package cz.garrolix.androidtv.profile.edit.sidebar;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileEditSidebarFragment_MembersInjector implements MembersInjector<ProfileEditSidebarFragment> {
  private final Provider<StringProvider> stringProvider;

  public ProfileEditSidebarFragment_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<ProfileEditSidebarFragment> create(
      Provider<StringProvider> stringProvider) {
    return new ProfileEditSidebarFragment_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(ProfileEditSidebarFragment instance) {
    // The Provider is asked again on every injection, so each fragment instance gets whatever the
    // Provider returns at that moment.
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(ProfileEditSidebarFragment instance,
      StringProvider stringProvider) {
    // Assigns the field directly, so stringProvider must stay non-private in the fragment for this
    // class to compile.
    instance.stringProvider = stringProvider;
  }
}
