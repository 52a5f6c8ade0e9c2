/*
 * Declares the hook that injects the members of a LoginWebFragment.
 */
package cz.garrolix.androidtv.login.screens;

public interface LoginWebFragment_GeneratedInjector {
  void injectLoginWebFragment(LoginWebFragment loginWebFragment);
}
