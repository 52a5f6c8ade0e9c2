/*
 * Declares the hook the component calls to inject StvAuthenticatorService fields.
 */
package cz.garrolix.androidtv.account.authenticator;

public interface StvAuthenticatorService_GeneratedInjector {
  void injectStvAuthenticatorService(StvAuthenticatorService stvAuthenticatorService);
}
