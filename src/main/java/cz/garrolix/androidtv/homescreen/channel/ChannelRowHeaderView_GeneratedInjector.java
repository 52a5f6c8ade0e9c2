/*
 * Declares the hook through which a ChannelRowHeaderView receives its injected members.
 */
package cz.garrolix.androidtv.homescreen.channel;

public interface ChannelRowHeaderView_GeneratedInjector {
  void injectChannelRowHeaderView(ChannelRowHeaderView channelRowHeaderView);
}
