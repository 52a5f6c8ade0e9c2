/*
 * Declares the method through which a ChannelSortActivity receives its injected fields.
 */
package cz.garrolix.androidtv.channel.sort;

public interface ChannelSortActivity_GeneratedInjector {
  void injectChannelSortActivity(ChannelSortActivity channelSortActivity);
}
