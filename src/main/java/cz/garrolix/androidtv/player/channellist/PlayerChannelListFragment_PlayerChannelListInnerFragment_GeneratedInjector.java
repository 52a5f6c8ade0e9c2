/*
 * Declares the entry point that fills the injected fields of the nested
 * PlayerChannelListInnerFragment class.
 */
package cz.garrolix.androidtv.player.channellist;

public interface PlayerChannelListFragment_PlayerChannelListInnerFragment_GeneratedInjector {
  void injectPlayerChannelListFragment_PlayerChannelListInnerFragment(
      PlayerChannelListFragment.PlayerChannelListInnerFragment playerChannelListInnerFragment);
}
