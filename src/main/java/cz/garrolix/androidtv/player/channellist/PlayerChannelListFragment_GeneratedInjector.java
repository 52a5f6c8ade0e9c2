/*
 * Declares the entry point that fills a PlayerChannelListFragment's injected fields.
 */
package cz.garrolix.androidtv.player.channellist;

public interface PlayerChannelListFragment_GeneratedInjector {
  void injectPlayerChannelListFragment(PlayerChannelListFragment playerChannelListFragment);
}
