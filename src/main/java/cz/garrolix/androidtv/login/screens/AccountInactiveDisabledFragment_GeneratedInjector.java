/*
 * Declares the injection entry point for an AccountInactiveDisabledFragment's dependencies.
 */
package cz.garrolix.androidtv.login.screens;

public interface AccountInactiveDisabledFragment_GeneratedInjector {
  void injectAccountInactiveDisabledFragment(
      AccountInactiveDisabledFragment accountInactiveDisabledFragment);
}
