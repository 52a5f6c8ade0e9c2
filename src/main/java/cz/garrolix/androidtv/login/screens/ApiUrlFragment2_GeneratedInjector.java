/*
 * Declares the injection entry point for an ApiUrlFragment2's dependencies.
 */
package cz.garrolix.androidtv.login.screens;

public interface ApiUrlFragment2_GeneratedInjector {
  void injectApiUrlFragment2(ApiUrlFragment2 apiUrlFragment2);
}
