/*
 * Declares the injection entry point for a LoginCredentialsFragment's dependencies.
 */
package cz.garrolix.androidtv.login.screens;

public interface LoginCredentialsFragment_GeneratedInjector {
  void injectLoginCredentialsFragment(LoginCredentialsFragment loginCredentialsFragment);
}
