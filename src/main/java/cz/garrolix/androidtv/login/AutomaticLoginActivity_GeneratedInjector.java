/*
 * Declares the hook through which an AutomaticLoginActivity receives its injected members.
 */
package cz.garrolix.androidtv.login;

public interface AutomaticLoginActivity_GeneratedInjector {
  void injectAutomaticLoginActivity(AutomaticLoginActivity automaticLoginActivity);
}
