/*
 * Fills GeneralQuestionFragment's errorHandler field once the fragment exists. injectMembers
 * resolves an ErrorHandler from the held provider and passes it to injectErrorHandler, which
 * assigns the field.
 */
package cz.garrolix.androidtv.dialog.general;

import cz.garrolix.androidtv.error.ErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeneralQuestionFragment_MembersInjector implements MembersInjector<GeneralQuestionFragment> {
  private final Provider<ErrorHandler> errorHandlerProvider;

  public GeneralQuestionFragment_MembersInjector(Provider<ErrorHandler> errorHandlerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<GeneralQuestionFragment> create(
      Provider<ErrorHandler> errorHandlerProvider) {
    return new GeneralQuestionFragment_MembersInjector(errorHandlerProvider);
  }

  @Override
  public void injectMembers(GeneralQuestionFragment instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * Assigns the field directly, so errorHandler must not be private. The provider is resolved
   * again on each injectMembers call.
   */
  public static void injectErrorHandler(GeneralQuestionFragment instance,
      ErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
