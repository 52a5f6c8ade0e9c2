/*
 * Fills two fields of a ProfileChannelPickerFragment.GridFragment: its channel adapter and its
 * StringProvider. injectMembers pulls one value from each held Provider and writes it through the
 * matching static method. The static methods take ready values, so a caller can set one field
 * without any Provider.
 */
package cz.garrolix.androidtv.profile.channels;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileChannelPickerFragment_GridFragment_MembersInjector implements MembersInjector<ProfileChannelPickerFragment.GridFragment> {
  private final Provider<ProfileChannelPickerChannelAdapter> channelPickerAdapterProvider;

  private final Provider<StringProvider> stringProvider;

  public ProfileChannelPickerFragment_GridFragment_MembersInjector(
      Provider<ProfileChannelPickerChannelAdapter> channelPickerAdapterProvider,
      Provider<StringProvider> stringProvider) {
    this.channelPickerAdapterProvider = channelPickerAdapterProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<ProfileChannelPickerFragment.GridFragment> create(
      Provider<ProfileChannelPickerChannelAdapter> channelPickerAdapterProvider,
      Provider<StringProvider> stringProvider) {
    return new ProfileChannelPickerFragment_GridFragment_MembersInjector(channelPickerAdapterProvider, stringProvider);
  }

  @Override
  public void injectMembers(ProfileChannelPickerFragment.GridFragment instance) {
    // The adapter provider is asked again on every injectMembers call. Injecting the same fragment
    // twice therefore replaces its adapter with whatever the provider returns that time.
    injectChannelPickerAdapter(instance, channelPickerAdapterProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible from this package.
   */
  public static void injectChannelPickerAdapter(
      ProfileChannelPickerFragment.GridFragment instance,
      ProfileChannelPickerChannelAdapter channelPickerAdapter) {
    instance.channelPickerAdapter = channelPickerAdapter;
  }

  public static void injectStringProvider(ProfileChannelPickerFragment.GridFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
