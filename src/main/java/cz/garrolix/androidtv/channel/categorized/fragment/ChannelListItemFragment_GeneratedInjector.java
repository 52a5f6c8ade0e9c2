/*
 * Declares one method through which a ChannelListItemFragment gets its dependencies injected.
 */
package cz.garrolix.androidtv.channel.categorized.fragment;

public interface ChannelListItemFragment_GeneratedInjector {
  void injectChannelListItemFragment(ChannelListItemFragment channelListItemFragment);
}
