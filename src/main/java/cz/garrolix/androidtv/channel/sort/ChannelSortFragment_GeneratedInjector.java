/*
 * Declares the method through which a ChannelSortFragment receives its injected fields.
 */
package cz.garrolix.androidtv.channel.sort;

public interface ChannelSortFragment_GeneratedInjector {
  void injectChannelSortFragment(ChannelSortFragment channelSortFragment);
}
