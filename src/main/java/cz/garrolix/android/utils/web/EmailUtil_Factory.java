/*
 * Creates EmailUtil objects for Dagger from a single IntentChecker provider; get resolves the
 * provider and newInstance calls the constructor.
 */
package cz.garrolix.android.utils.web;

import cz.garrolix.android.utils.IntentChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailUtil_Factory implements Factory<EmailUtil> {
  private final Provider<IntentChecker> intentCheckerProvider;

  public EmailUtil_Factory(Provider<IntentChecker> intentCheckerProvider) {
    this.intentCheckerProvider = intentCheckerProvider;
  }

  @Override
  public EmailUtil get() {
    // The provider is consulted on each call, so each EmailUtil receives whichever IntentChecker
    // the provider yields at that moment.
    return newInstance(intentCheckerProvider.get());
  }

  public static EmailUtil_Factory create(Provider<IntentChecker> intentCheckerProvider) {
    return new EmailUtil_Factory(intentCheckerProvider);
  }

  public static EmailUtil newInstance(IntentChecker intentChecker) {
    return new EmailUtil(intentChecker);
  }
}
