/*
 * Declares the one method through which a ChannelView gets its dependencies.
 */
package cz.garrolix.androidtv.channel.list.item;

public interface ChannelView_GeneratedInjector {
  void injectChannelView(ChannelView channelView);
}
