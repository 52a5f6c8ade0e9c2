/*
 * Fills a ChannelCategoryFragment's adapter and string provider fields by taking one value from
 * each stored Provider and writing it straight into the fragment. The static create method wraps
 * the two providers in a new injector. The static inject methods set one field each, so a single
 * field can be set without going through injectMembers.
 */
package cz.garrolix.androidtv.channel.categorized.fragment;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.androidtv.channel.categorized.fragment.adapter.ChannelCategoryAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelCategoryFragment_MembersInjector implements MembersInjector<ChannelCategoryFragment> {
  private final Provider<ChannelCategoryAdapter> channelCategoryAdapterProvider;

  private final Provider<StringProvider> stringProvider;

  public ChannelCategoryFragment_MembersInjector(
      Provider<ChannelCategoryAdapter> channelCategoryAdapterProvider,
      Provider<StringProvider> stringProvider) {
    this.channelCategoryAdapterProvider = channelCategoryAdapterProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<ChannelCategoryFragment> create(
      Provider<ChannelCategoryAdapter> channelCategoryAdapterProvider,
      Provider<StringProvider> stringProvider) {
    return new ChannelCategoryFragment_MembersInjector(channelCategoryAdapterProvider, stringProvider);
  }

  @Override
  public void injectMembers(ChannelCategoryFragment instance) {
    injectChannelCategoryAdapter(instance, channelCategoryAdapterProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectChannelCategoryAdapter(ChannelCategoryFragment instance,
      ChannelCategoryAdapter channelCategoryAdapter) {
    // This is a plain field write, so the fragment's field must be visible from this package
    // rather than private.
    instance.channelCategoryAdapter = channelCategoryAdapter;
  }

  public static void injectStringProvider(ChannelCategoryFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
