/*
 * Declares one method through which a ChannelCardView gets its dependencies injected.
 */
package cz.garrolix.androidtv.channel.item;

public interface ChannelCardView_GeneratedInjector {
  void injectChannelCardView(ChannelCardView channelCardView);
}
