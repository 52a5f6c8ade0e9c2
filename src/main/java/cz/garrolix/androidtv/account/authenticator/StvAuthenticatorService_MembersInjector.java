/*
 * Writes the authenticator provider into StvAuthenticatorService's package-visible field. The
 * instance method injectMembers delegates to a static setter that can also be called directly. The
 * provider itself is stored, not an authenticator, so nothing is created during injection.
 */
package cz.garrolix.androidtv.account.authenticator;

import cz.garrolix.android.auth.StvAccountAuthenticator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StvAuthenticatorService_MembersInjector implements MembersInjector<StvAuthenticatorService> {
  private final Provider<StvAccountAuthenticator> stvAccountAuthenticatorProvider;

  public StvAuthenticatorService_MembersInjector(
      Provider<StvAccountAuthenticator> stvAccountAuthenticatorProvider) {
    this.stvAccountAuthenticatorProvider = stvAccountAuthenticatorProvider;
  }

  public static MembersInjector<StvAuthenticatorService> create(
      Provider<StvAccountAuthenticator> stvAccountAuthenticatorProvider) {
    return new StvAuthenticatorService_MembersInjector(stvAccountAuthenticatorProvider);
  }

  @Override
  public void injectMembers(StvAuthenticatorService instance) {
    // Passes the Provider through unresolved, so its get() call is deferred until onBind.
    injectStvAccountAuthenticatorProvider(instance, stvAccountAuthenticatorProvider);
  }

  public static void injectStvAccountAuthenticatorProvider(StvAuthenticatorService instance,
      Provider<StvAccountAuthenticator> stvAccountAuthenticatorProvider) {
    // Overwrites any earlier value; this assignment works only because the field is non-private
    // and in the same package.
    instance.stvAccountAuthenticatorProvider = stvAccountAuthenticatorProvider;
  }
}
