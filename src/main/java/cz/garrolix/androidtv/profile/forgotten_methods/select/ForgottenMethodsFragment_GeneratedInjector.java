/*
 * Declares the hook a component uses to inject ForgottenMethodsFragment's fields.
 */
package cz.garrolix.androidtv.profile.forgotten_methods.select;

public interface ForgottenMethodsFragment_GeneratedInjector {
  void injectForgottenMethodsFragment(ForgottenMethodsFragment forgottenMethodsFragment);
}
