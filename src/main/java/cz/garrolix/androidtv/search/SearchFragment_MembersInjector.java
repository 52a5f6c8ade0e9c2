/*
 * Sets a SearchFragment's string source from a provider kept since construction. Each
 * injectMembers call fetches one value and assigns it through the static injectStringProvider.
 * Callers may also use that method directly with a value they already have.
 */
package cz.garrolix.androidtv.search;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<StringProvider> stringProvider;

  public SearchFragment_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<StringProvider> stringProvider) {
    return new SearchFragment_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(SearchFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
