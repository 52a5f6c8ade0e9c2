/*
 * Declares the hook that injects the members of a LoginWelcomeFragment2.
 */
package cz.garrolix.androidtv.login.screens;

public interface LoginWelcomeFragment2_GeneratedInjector {
  void injectLoginWelcomeFragment2(LoginWelcomeFragment2 loginWelcomeFragment2);
}
