/*
 * Declares the entry point that injects fields into a MessageListFragment.
 */
package cz.garrolix.androidtv.marketing_messages.fragment;

public interface MessageListFragment_GeneratedInjector {
  void injectMessageListFragment(MessageListFragment messageListFragment);
}
