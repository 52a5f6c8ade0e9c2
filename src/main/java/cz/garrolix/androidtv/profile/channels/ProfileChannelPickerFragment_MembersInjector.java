/*
 * Fills the errorHandler and stringProvider fields of a ProfileChannelPickerFragment.
 * injectMembers fetches one value from each Provider, the error handler first. It stores each
 * value through a static inject method that assigns the field directly, so both fields must be
 * non-private.
 */
package cz.garrolix.androidtv.profile.channels;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.androidtv.error.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileChannelPickerFragment_MembersInjector implements MembersInjector<ProfileChannelPickerFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<StringProvider> stringProvider;

  public ProfileChannelPickerFragment_MembersInjector(
      Provider<ErrorHandler> errorHandlerProvider, Provider<StringProvider> stringProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<ProfileChannelPickerFragment> create(
      Provider<ErrorHandler> errorHandlerProvider, Provider<StringProvider> stringProvider) {
    return new ProfileChannelPickerFragment_MembersInjector(errorHandlerProvider, stringProvider);
  }

  @Override
  public void injectMembers(ProfileChannelPickerFragment instance) {
    // The fields are set in sequence with no checks. If the second get throws, errorHandler is
    // already set but stringProvider is not.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectErrorHandler(ProfileChannelPickerFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectStringProvider(ProfileChannelPickerFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
