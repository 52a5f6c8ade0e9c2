/*
 * Declares the hook through which a LoginFragment receives its injected members.
 */
package cz.garrolix.androidtv.login.screens;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
