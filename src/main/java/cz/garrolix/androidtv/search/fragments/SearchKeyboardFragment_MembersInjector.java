/*
 * Fills a SearchKeyboardFragment's stringProvider field through Dagger's MembersInjector contract.
 * create() or the constructor wraps a Provider, and each injectMembers call pulls a value from it
 * and hands it to the static setter, which writes the field directly.
 */
package cz.garrolix.androidtv.search.fragments;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchKeyboardFragment_MembersInjector implements MembersInjector<SearchKeyboardFragment> {
  private final Provider<StringProvider> stringProvider;

  public SearchKeyboardFragment_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<SearchKeyboardFragment> create(
      Provider<StringProvider> stringProvider) {
    return new SearchKeyboardFragment_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(SearchKeyboardFragment instance) {
    // get() runs on every injection, so whether fragments share one StringProvider depends on how
    // the Provider's binding is scoped.
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(SearchKeyboardFragment instance,
      StringProvider stringProvider) {
    // A direct assignment from another class works only because the fragment's field is not
    // private.
    instance.stringProvider = stringProvider;
  }
}
