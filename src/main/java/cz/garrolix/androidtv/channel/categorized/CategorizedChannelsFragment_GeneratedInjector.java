/*
 * Declares the hook for injecting a CategorizedChannelsFragment's fields.
 */
package cz.garrolix.androidtv.channel.categorized;

public interface CategorizedChannelsFragment_GeneratedInjector {
  void injectCategorizedChannelsFragment(CategorizedChannelsFragment categorizedChannelsFragment);
}
