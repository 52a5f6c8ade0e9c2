/*
 * Declares the hook a component uses to inject ForgottenMethodInfoFragment's fields.
 */
package cz.garrolix.androidtv.profile.forgotten_methods.info;

public interface ForgottenMethodInfoFragment_GeneratedInjector {
  void injectForgottenMethodInfoFragment(ForgottenMethodInfoFragment forgottenMethodInfoFragment);
}
