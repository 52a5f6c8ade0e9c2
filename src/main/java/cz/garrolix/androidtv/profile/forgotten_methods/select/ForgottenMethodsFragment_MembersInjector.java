/*
 * Sets the string provider field of a ForgottenMethodsFragment, the only field this injector
 * handles. injectMembers asks the stored provider for a value on every call. The static
 * injectStringProvider does the same assignment for callers that already hold a StringProvider.
 */
package cz.garrolix.androidtv.profile.forgotten_methods.select;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgottenMethodsFragment_MembersInjector implements MembersInjector<ForgottenMethodsFragment> {
  private final Provider<StringProvider> stringProvider;

  public ForgottenMethodsFragment_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<ForgottenMethodsFragment> create(
      Provider<StringProvider> stringProvider) {
    return new ForgottenMethodsFragment_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(ForgottenMethodsFragment instance) {
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(ForgottenMethodsFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
