/*
 * Declares one method through which a ChannelStripeView gets its dependencies injected.
 */
package cz.garrolix.androidtv.channel.categorized.item;

public interface ChannelStripeView_GeneratedInjector {
  void injectChannelStripeView(ChannelStripeView channelStripeView);
}
