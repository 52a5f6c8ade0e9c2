/*
 * Builds LoginCredentialsViewModel instances for the dependency graph from four providers stored
 * at construction. Each get() call resolves the account, error-converter and string providers
 * straight away, but wraps the email login model provider in a DoubleCheck lazy. That model is
 * fetched only when the view model first asks for it, and is then reused for that view model.
 * create() only stores providers, while newInstance() builds directly from values that are already
 * resolved.
 */
package cz.garrolix.androidtv.login.screens;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.androidtv.error.ErrorToMessageConverter;
import cz.garrolix.androidtv.login.EmailLoginModel;
import cz.garrolix.androidtv.util.AccountUtil;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginCredentialsViewModel_Factory implements Factory<LoginCredentialsViewModel> {
  private final Provider<EmailLoginModel> emailLoginModelProvider;

  private final Provider<AccountUtil> accountUtilProvider;

  private final Provider<ErrorToMessageConverter> errorToMessageConverterProvider;

  private final Provider<StringProvider> stringProvider;

  public LoginCredentialsViewModel_Factory(Provider<EmailLoginModel> emailLoginModelProvider,
      Provider<AccountUtil> accountUtilProvider,
      Provider<ErrorToMessageConverter> errorToMessageConverterProvider,
      Provider<StringProvider> stringProvider) {
    this.emailLoginModelProvider = emailLoginModelProvider;
    this.accountUtilProvider = accountUtilProvider;
    this.errorToMessageConverterProvider = errorToMessageConverterProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public LoginCredentialsViewModel get() {
    // DoubleCheck.lazy memoises: the first get() on the returned Lazy calls
    // emailLoginModelProvider once, and later calls return that same object; a new Lazy is made
    // per view model.
    return newInstance(DoubleCheck.lazy(emailLoginModelProvider), accountUtilProvider.get(), errorToMessageConverterProvider.get(), stringProvider.get());
  }

  public static LoginCredentialsViewModel_Factory create(
      Provider<EmailLoginModel> emailLoginModelProvider, Provider<AccountUtil> accountUtilProvider,
      Provider<ErrorToMessageConverter> errorToMessageConverterProvider,
      Provider<StringProvider> stringProvider) {
    return new LoginCredentialsViewModel_Factory(emailLoginModelProvider, accountUtilProvider, errorToMessageConverterProvider, stringProvider);
  }

  /**
   * Takes resolved values rather than providers, so a caller can build the view model with its own
   * Lazy and collaborators without going through a factory instance.
   */
  public static LoginCredentialsViewModel newInstance(Lazy<EmailLoginModel> emailLoginModel,
      AccountUtil accountUtil, ErrorToMessageConverter errorToMessageConverter,
      StringProvider stringProvider) {
    return new LoginCredentialsViewModel(emailLoginModel, accountUtil, errorToMessageConverter, stringProvider);
  }
}
