/*
 * Injects the single StringProvider field of a LoginQrFragment, resolving the held provider again
 * on each injectMembers call and assigning the value straight to the package-visible field.
 */
package cz.garrolix.androidtv.login.screens;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginQrFragment_MembersInjector implements MembersInjector<LoginQrFragment> {
  private final Provider<StringProvider> stringProvider;

  public LoginQrFragment_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<LoginQrFragment> create(Provider<StringProvider> stringProvider) {
    return new LoginQrFragment_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(LoginQrFragment instance) {
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance.
   */
  public static void injectStringProvider(LoginQrFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
