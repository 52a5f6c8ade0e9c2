/*
 * Fills a SuggestionsFragment's stringProvider field through Dagger's MembersInjector contract.
 * create() wraps a Provider, and each injectMembers call resolves it and passes the value to the
 * static setter, which assigns the field directly.
 */
package cz.garrolix.androidtv.search.fragments;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SuggestionsFragment_MembersInjector implements MembersInjector<SuggestionsFragment> {
  private final Provider<StringProvider> stringProvider;

  public SuggestionsFragment_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<SuggestionsFragment> create(
      Provider<StringProvider> stringProvider) {
    return new SuggestionsFragment_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(SuggestionsFragment instance) {
    // get() is called on every injection, so sharing of one StringProvider across fragments
    // depends on the binding's scope.
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(SuggestionsFragment instance,
      StringProvider stringProvider) {
    // Works only while the fragment's field stays non-private.
    instance.stringProvider = stringProvider;
  }
}
