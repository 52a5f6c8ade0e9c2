/*
 * Fills ProfileSelectFragment's stringProvider field from a Dagger provider. The constructor or
 * create captures the provider. injectMembers then reads it once per fragment and writes the field
 * through the static setter.
 */
package cz.garrolix.androidtv.profile.select;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileSelectFragment_MembersInjector implements MembersInjector<ProfileSelectFragment> {
  private final Provider<StringProvider> stringProvider;

  public ProfileSelectFragment_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<ProfileSelectFragment> create(
      Provider<StringProvider> stringProvider) {
    return new ProfileSelectFragment_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(ProfileSelectFragment instance) {
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(ProfileSelectFragment instance,
      StringProvider stringProvider) {
    // Writes the field directly, so it cannot be private, and it holds the injected value only
    // after this runs.
    instance.stringProvider = stringProvider;
  }
}
