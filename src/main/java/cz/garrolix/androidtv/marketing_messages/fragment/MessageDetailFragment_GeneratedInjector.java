/*
 * Declares the entry point that injects fields into a MessageDetailFragment.
 */
package cz.garrolix.androidtv.marketing_messages.fragment;

public interface MessageDetailFragment_GeneratedInjector {
  void injectMessageDetailFragment(MessageDetailFragment messageDetailFragment);
}
