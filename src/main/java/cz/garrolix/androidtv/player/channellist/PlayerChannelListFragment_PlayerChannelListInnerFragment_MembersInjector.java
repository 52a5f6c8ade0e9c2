/*
 * Fills three fields of PlayerChannelListFragment.PlayerChannelListInnerFragment: the channel list
 * adapter, the channel positions and the string provider. The injector keeps one provider per
 * field. On each call, injectMembers reads each provider once and passes the value to a matching
 * static setter, which assigns the field directly. The static setters can also be called on their
 * own to set a single field without touching the others.
 */
package cz.garrolix.androidtv.player.channellist;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.channel.ChannelPositions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerChannelListFragment_PlayerChannelListInnerFragment_MembersInjector implements MembersInjector<PlayerChannelListFragment.PlayerChannelListInnerFragment> {
  /**
   * Every injection calls get() on this provider, so whether fragments share an adapter depends on
   * how the provider was bound.
   */
  private final Provider<PlayerChannelListAdapter> channelListAdapterProvider;

  private final Provider<ChannelPositions> channelPositionsProvider;

  private final Provider<StringProvider> stringProvider;

  public PlayerChannelListFragment_PlayerChannelListInnerFragment_MembersInjector(
      Provider<PlayerChannelListAdapter> channelListAdapterProvider,
      Provider<ChannelPositions> channelPositionsProvider,
      Provider<StringProvider> stringProvider) {
    this.channelListAdapterProvider = channelListAdapterProvider;
    this.channelPositionsProvider = channelPositionsProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<PlayerChannelListFragment.PlayerChannelListInnerFragment> create(
      Provider<PlayerChannelListAdapter> channelListAdapterProvider,
      Provider<ChannelPositions> channelPositionsProvider,
      Provider<StringProvider> stringProvider) {
    return new PlayerChannelListFragment_PlayerChannelListInnerFragment_MembersInjector(channelListAdapterProvider, channelPositionsProvider, stringProvider);
  }

  @Override
  public void injectMembers(PlayerChannelListFragment.PlayerChannelListInnerFragment instance) {
    // The fields are assigned in a fixed order: adapter, then positions, then strings. If a
    // provider throws, the sequence stops there, fields after it stay unset and fields before it
    // stay assigned.
    injectChannelListAdapter(instance, channelListAdapterProvider.get());
    injectChannelPositions(instance, channelPositionsProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectChannelListAdapter(
      PlayerChannelListFragment.PlayerChannelListInnerFragment instance,
      PlayerChannelListAdapter channelListAdapter) {
    instance.channelListAdapter = channelListAdapter;
  }

  public static void injectChannelPositions(
      PlayerChannelListFragment.PlayerChannelListInnerFragment instance,
      ChannelPositions channelPositions) {
    instance.channelPositions = channelPositions;
  }

  public static void injectStringProvider(
      PlayerChannelListFragment.PlayerChannelListInnerFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
