/*
 * Builds AutomaticLoginViewModel instances from a Context, an EmailLoginModel and an AccountUtil.
 * Each get() reads the three stored providers in that order and passes the results to newInstance,
 * which calls the view model constructor. create only wraps the providers in a new factory.
 */
package cz.garrolix.androidtv.login;

import android.content.Context;

import cz.garrolix.androidtv.util.AccountUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AutomaticLoginViewModel_Factory implements Factory<AutomaticLoginViewModel> {
  /**
   * The binding behind this provider decides which Context arrives; nothing here checks what kind
   * of Context it is.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<EmailLoginModel> emailLoginModelProvider;

  private final Provider<AccountUtil> accountUtilProvider;

  public AutomaticLoginViewModel_Factory(Provider<Context> appContextProvider,
      Provider<EmailLoginModel> emailLoginModelProvider,
      Provider<AccountUtil> accountUtilProvider) {
    this.appContextProvider = appContextProvider;
    this.emailLoginModelProvider = emailLoginModelProvider;
    this.accountUtilProvider = accountUtilProvider;
  }

  @Override
  public AutomaticLoginViewModel get() {
    // Every call yields a new view model, with each dependency fetched afresh from its provider.
    return newInstance(appContextProvider.get(), emailLoginModelProvider.get(), accountUtilProvider.get());
  }

  public static AutomaticLoginViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<EmailLoginModel> emailLoginModelProvider,
      Provider<AccountUtil> accountUtilProvider) {
    return new AutomaticLoginViewModel_Factory(appContextProvider, emailLoginModelProvider, accountUtilProvider);
  }

  public static AutomaticLoginViewModel newInstance(Context appContext,
      EmailLoginModel emailLoginModel, AccountUtil accountUtil) {
    return new AutomaticLoginViewModel(appContext, emailLoginModel, accountUtil);
  }
}
