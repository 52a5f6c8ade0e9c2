/*
 * Gives an ApiUrlFragment2 its SimpleMessageUtil2 and StringProvider. The providers are captured
 * at construction, and injectMembers resolves each one once and writes the value straight into the
 * fragment's matching field through a public static setter.
 */
package cz.garrolix.androidtv.login.screens;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.androidtv.message.SimpleMessageUtil2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApiUrlFragment2_MembersInjector implements MembersInjector<ApiUrlFragment2> {
  private final Provider<SimpleMessageUtil2> simpleMessageUtil2Provider;

  /**
   * Although it is named stringProvider, this holds a Provider whose get() yields the
   * StringProvider.
   */
  private final Provider<StringProvider> stringProvider;

  public ApiUrlFragment2_MembersInjector(Provider<SimpleMessageUtil2> simpleMessageUtil2Provider,
      Provider<StringProvider> stringProvider) {
    this.simpleMessageUtil2Provider = simpleMessageUtil2Provider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<ApiUrlFragment2> create(
      Provider<SimpleMessageUtil2> simpleMessageUtil2Provider,
      Provider<StringProvider> stringProvider) {
    return new ApiUrlFragment2_MembersInjector(simpleMessageUtil2Provider, stringProvider);
  }

  @Override
  public void injectMembers(ApiUrlFragment2 instance) {
    // SimpleMessageUtil2 is resolved first; if its provider throws, stringProvider is never
    // queried and that field stays unset.
    injectSimpleMessageUtil2(instance, simpleMessageUtil2Provider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectSimpleMessageUtil2(ApiUrlFragment2 instance,
      SimpleMessageUtil2 simpleMessageUtil2) {
    // Direct field assignment, so these fields cannot be private in ApiUrlFragment2; no null check
    // is made.
    instance.simpleMessageUtil2 = simpleMessageUtil2;
  }

  public static void injectStringProvider(ApiUrlFragment2 instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
