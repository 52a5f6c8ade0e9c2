/*
 * Declares the one method through which a ChannelListFragment gets its dependencies.
 */
package cz.garrolix.androidtv.channel.list;

public interface ChannelListFragment_GeneratedInjector {
  void injectChannelListFragment(ChannelListFragment channelListFragment);
}
