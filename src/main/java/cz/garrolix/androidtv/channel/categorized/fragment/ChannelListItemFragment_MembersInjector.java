/*
 * Fills a ChannelListItemFragment's list adapter and string provider fields by taking one value
 * from each stored Provider and writing it straight into the fragment. The static create method
 * wraps the two providers in a new injector. The static inject methods set one field each, so a
 * single field can be set without going through injectMembers.
 */
package cz.garrolix.androidtv.channel.categorized.fragment;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.androidtv.channel.categorized.fragment.adapter.ChannelListItemAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelListItemFragment_MembersInjector implements MembersInjector<ChannelListItemFragment> {
  private final Provider<ChannelListItemAdapter> channelListItemAdapterProvider;

  private final Provider<StringProvider> stringProvider;

  public ChannelListItemFragment_MembersInjector(
      Provider<ChannelListItemAdapter> channelListItemAdapterProvider,
      Provider<StringProvider> stringProvider) {
    this.channelListItemAdapterProvider = channelListItemAdapterProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<ChannelListItemFragment> create(
      Provider<ChannelListItemAdapter> channelListItemAdapterProvider,
      Provider<StringProvider> stringProvider) {
    return new ChannelListItemFragment_MembersInjector(channelListItemAdapterProvider, stringProvider);
  }

  @Override
  public void injectMembers(ChannelListItemFragment instance) {
    injectChannelListItemAdapter(instance, channelListItemAdapterProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectChannelListItemAdapter(ChannelListItemFragment instance,
      ChannelListItemAdapter channelListItemAdapter) {
    // This is a plain field write, so the fragment's field must be visible from this package
    // rather than private.
    instance.channelListItemAdapter = channelListItemAdapter;
  }

  public static void injectStringProvider(ChannelListItemFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
