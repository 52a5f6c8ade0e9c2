/*
 * Fills the injected fields of a MessageListFragment from two providers, one for a StringProvider
 * and one for a MessageListAdapter. injectMembers takes one value from each provider and passes it
 * to a static setter, which assigns it straight to the fragment's field. The setters are public
 * and static, so other code can set either field alone with a value it already holds.
 */
package cz.garrolix.androidtv.marketing_messages.fragment;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.androidtv.marketing_messages.adapter.MessageListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MessageListFragment_MembersInjector implements MembersInjector<MessageListFragment> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<MessageListAdapter> messageListAdapterProvider;

  public MessageListFragment_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<MessageListAdapter> messageListAdapterProvider) {
    this.stringProvider = stringProvider;
    this.messageListAdapterProvider = messageListAdapterProvider;
  }

  public static MembersInjector<MessageListFragment> create(
      Provider<StringProvider> stringProvider,
      Provider<MessageListAdapter> messageListAdapterProvider) {
    return new MessageListFragment_MembersInjector(stringProvider, messageListAdapterProvider);
  }

  @Override
  public void injectMembers(MessageListFragment instance) {
    // Neither assignment reads the other field, so the string provider is set first with no
    // dependency on the adapter.
    injectStringProvider(instance, stringProvider.get());
    injectMessageListAdapter(instance, messageListAdapterProvider.get());
  }

  public static void injectStringProvider(MessageListFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectMessageListAdapter(MessageListFragment instance,
      MessageListAdapter messageListAdapter) {
    // A direct field write, so the fragment's field must be visible from this package.
    instance.messageListAdapter = messageListAdapter;
  }
}
