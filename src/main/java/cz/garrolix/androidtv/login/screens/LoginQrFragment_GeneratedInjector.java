/*
 * Declares the hook that injects the members of a LoginQrFragment.
 */
package cz.garrolix.androidtv.login.screens;

public interface LoginQrFragment_GeneratedInjector {
  void injectLoginQrFragment(LoginQrFragment loginQrFragment);
}
