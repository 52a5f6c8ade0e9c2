/*
 * Declares the hook through which MarketingMessagesFragment receives its injected dependencies.
 */
package cz.garrolix.androidtv.marketing_messages;

public interface MarketingMessagesFragment_GeneratedInjector {
  void injectMarketingMessagesFragment(MarketingMessagesFragment marketingMessagesFragment);
}
