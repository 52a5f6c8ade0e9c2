/*
 * Supplies MessageListAdapter instances for injection; the factory itself is a single shared
 * object, and each get call builds a new adapter that takes no arguments.
 */
package cz.garrolix.androidtv.marketing_messages.adapter;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MessageListAdapter_Factory implements Factory<MessageListAdapter> {
  @Override
  public MessageListAdapter get() {
    return newInstance();
  }

  public static MessageListAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessageListAdapter newInstance() {
    return new MessageListAdapter();
  }

  // The holder class is initialized on first use of create, so INSTANCE is built lazily, once.
  private static final class InstanceHolder {
    private static final MessageListAdapter_Factory INSTANCE = new MessageListAdapter_Factory();
  }
}
