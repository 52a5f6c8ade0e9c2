/*
 * Fills a ChannelGridItemFragment's grid adapter and string provider fields by taking one value
 * from each stored Provider and writing it straight into the fragment. The static create method
 * wraps the two providers in a new injector. The static inject methods set one field each, so a
 * single field can be set without going through injectMembers.
 */
package cz.garrolix.androidtv.channel.categorized.fragment;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.androidtv.channel.categorized.fragment.adapter.ChannelGridItemAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelGridItemFragment_MembersInjector implements MembersInjector<ChannelGridItemFragment> {
  private final Provider<ChannelGridItemAdapter> channelGridItemAdapterProvider;

  private final Provider<StringProvider> stringProvider;

  public ChannelGridItemFragment_MembersInjector(
      Provider<ChannelGridItemAdapter> channelGridItemAdapterProvider,
      Provider<StringProvider> stringProvider) {
    this.channelGridItemAdapterProvider = channelGridItemAdapterProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<ChannelGridItemFragment> create(
      Provider<ChannelGridItemAdapter> channelGridItemAdapterProvider,
      Provider<StringProvider> stringProvider) {
    return new ChannelGridItemFragment_MembersInjector(channelGridItemAdapterProvider, stringProvider);
  }

  @Override
  public void injectMembers(ChannelGridItemFragment instance) {
    injectChannelGridItemAdapter(instance, channelGridItemAdapterProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectChannelGridItemAdapter(ChannelGridItemFragment instance,
      ChannelGridItemAdapter channelGridItemAdapter) {
    // This is a plain field write, so the fragment's field must be visible from this package
    // rather than private.
    instance.channelGridItemAdapter = channelGridItemAdapter;
  }

  public static void injectStringProvider(ChannelGridItemFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
