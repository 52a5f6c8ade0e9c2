/*
 * Supplies an InfoFragment with its StringProvider, fetched from the provider on each
 * injectMembers call and assigned to the fragment's stringProvider field.
 */
package cz.garrolix.androidtv.login.screens;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoFragment_MembersInjector implements MembersInjector<InfoFragment> {
  /**
   * Although it is named stringProvider, this holds a Provider whose get() yields the
   * StringProvider.
   */
  private final Provider<StringProvider> stringProvider;

  public InfoFragment_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<InfoFragment> create(Provider<StringProvider> stringProvider) {
    return new InfoFragment_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(InfoFragment instance) {
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(InfoFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
