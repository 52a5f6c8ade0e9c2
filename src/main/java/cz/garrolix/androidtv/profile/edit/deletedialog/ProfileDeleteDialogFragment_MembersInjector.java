/*
 * Sets the single StringProvider field of a ProfileDeleteDialogFragment from a Dagger provider.
 * The provider is resolved on each injectMembers call, and the value is written through a static
 * setter that other code can also call directly.
 */
package cz.garrolix.androidtv.profile.edit.deletedialog;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileDeleteDialogFragment_MembersInjector implements MembersInjector<ProfileDeleteDialogFragment> {
  private final Provider<StringProvider> stringProvider;

  public ProfileDeleteDialogFragment_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<ProfileDeleteDialogFragment> create(
      Provider<StringProvider> stringProvider) {
    return new ProfileDeleteDialogFragment_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(ProfileDeleteDialogFragment instance) {
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so the field must be at least package-visible.
   */
  public static void injectStringProvider(ProfileDeleteDialogFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
