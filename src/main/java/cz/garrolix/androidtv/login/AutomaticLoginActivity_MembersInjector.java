/*
 * Injects an ErrorHandler into an AutomaticLoginActivity, whose instance Android creates rather
 * than Dagger. injectMembers takes a handler from the provider and assigns it through
 * injectErrorHandler.
 */
package cz.garrolix.androidtv.login;

import cz.garrolix.androidtv.error.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutomaticLoginActivity_MembersInjector implements MembersInjector<AutomaticLoginActivity> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  public AutomaticLoginActivity_MembersInjector(Provider<ErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<AutomaticLoginActivity> create(
      Provider<ErrorHandler> errorHandlerProvider) {
    return new AutomaticLoginActivity_MembersInjector(errorHandlerProvider);
  }

  @Override
  public void injectMembers(AutomaticLoginActivity instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectErrorHandler(AutomaticLoginActivity instance,
      ErrorHandler errorHandler) {
    // This is a plain field write, so the activity's errorHandler field must not be private for
    // this same-package class to set it.
    instance.errorHandler = errorHandler;
  }
}
