/*
 * Injects two fields of a LoginCredentialsFragment: an account-type String and a StringProvider.
 * injectMembers resolves accountTypeProvider first, then stringProvider, and writes each value
 * through its public static setter.
 */
package cz.garrolix.androidtv.login.screens;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class LoginCredentialsFragment_MembersInjector implements MembersInjector<LoginCredentialsFragment> {
  private final Provider<String> accountTypeProvider;

  private final Provider<StringProvider> stringProvider;

  public LoginCredentialsFragment_MembersInjector(Provider<String> accountTypeProvider,
      Provider<StringProvider> stringProvider) {
    this.accountTypeProvider = accountTypeProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<LoginCredentialsFragment> create(
      Provider<String> accountTypeProvider, Provider<StringProvider> stringProvider) {
    return new LoginCredentialsFragment_MembersInjector(accountTypeProvider, stringProvider);
  }

  @Override
  public void injectMembers(LoginCredentialsFragment instance) {
    // The account type is set before the StringProvider; if its provider throws, stringProvider
    // stays unset.
    injectAccountType(instance, accountTypeProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * The qualifier records which String binding this setter stands for, so the value must come from
   * the accountType-named binding.
   */
  @Named("accountType")
  public static void injectAccountType(LoginCredentialsFragment instance, String accountType) {
    instance.accountType = accountType;
  }

  /**
   * Plain field write with no null check, so the fragment's stringProvider field cannot be
   * private.
   */
  public static void injectStringProvider(LoginCredentialsFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
