/*
 * Fills a ChannelSortFragment's channel sort bus and string provider fields. injectMembers reads
 * both providers and passes the values to two public static setters. The setters assign the fields
 * directly, so those fields must remain package-visible.
 */
package cz.garrolix.androidtv.channel.sort;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelSortFragment_MembersInjector implements MembersInjector<ChannelSortFragment> {
  private final Provider<ChannelSortBus> channelSortBusProvider;

  private final Provider<StringProvider> stringProvider;

  public ChannelSortFragment_MembersInjector(Provider<ChannelSortBus> channelSortBusProvider,
      Provider<StringProvider> stringProvider) {
    this.channelSortBusProvider = channelSortBusProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<ChannelSortFragment> create(
      Provider<ChannelSortBus> channelSortBusProvider, Provider<StringProvider> stringProvider) {
    return new ChannelSortFragment_MembersInjector(channelSortBusProvider, stringProvider);
  }

  @Override
  public void injectMembers(ChannelSortFragment instance) {
    // Resolves the bus first, then the strings. Each provider is read once per injection.
    injectChannelSortBus(instance, channelSortBusProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectChannelSortBus(ChannelSortFragment instance,
      ChannelSortBus channelSortBus) {
    instance.channelSortBus = channelSortBus;
  }

  public static void injectStringProvider(ChannelSortFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
