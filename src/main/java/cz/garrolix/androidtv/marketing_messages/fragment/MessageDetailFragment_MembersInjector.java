/*
 * Fills the injected fields of a MessageDetailFragment from two providers, one for a
 * StringProvider and one for a Markwon renderer. injectMembers takes one value from each provider
 * and hands it to the matching static setter, which writes it straight into the fragment's field.
 * The static setters can also be called alone to set a single field without a provider.
 */
package cz.garrolix.androidtv.marketing_messages.fragment;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import io.noties.markwon.Markwon;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MessageDetailFragment_MembersInjector implements MembersInjector<MessageDetailFragment> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<Markwon> markwonProvider;

  public MessageDetailFragment_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<Markwon> markwonProvider) {
    this.stringProvider = stringProvider;
    this.markwonProvider = markwonProvider;
  }

  public static MembersInjector<MessageDetailFragment> create(
      Provider<StringProvider> stringProvider, Provider<Markwon> markwonProvider) {
    return new MessageDetailFragment_MembersInjector(stringProvider, markwonProvider);
  }

  @Override
  public void injectMembers(MessageDetailFragment instance) {
    // Both providers are queried again on every injectMembers call, so each injection uses
    // whatever value the provider returns at that moment.
    injectStringProvider(instance, stringProvider.get());
    injectMarkwon(instance, markwonProvider.get());
  }

  public static void injectStringProvider(MessageDetailFragment instance,
      StringProvider stringProvider) {
    // A direct field write, so the fragment's field must be visible from this package.
    instance.stringProvider = stringProvider;
  }

  public static void injectMarkwon(MessageDetailFragment instance, Markwon markwon) {
    instance.markwon = markwon;
  }
}
