/*
 * Declares one method that injects dependencies into a given ChannelSortCardView.
 */
package cz.garrolix.androidtv.channel.sort.item;

public interface ChannelSortCardView_GeneratedInjector {
  void injectChannelSortCardView(ChannelSortCardView channelSortCardView);
}
