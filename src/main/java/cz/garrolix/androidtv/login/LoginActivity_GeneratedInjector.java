/*
 * Declares the single injection entry point through which a LoginActivity receives its
 * dependencies.
 */
package cz.garrolix.androidtv.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
