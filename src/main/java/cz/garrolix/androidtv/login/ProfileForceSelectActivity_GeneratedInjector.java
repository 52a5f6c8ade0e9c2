/*
 * Declares the injection entry point for a ProfileForceSelectActivity's dependencies.
 */
package cz.garrolix.androidtv.login;

public interface ProfileForceSelectActivity_GeneratedInjector {
  void injectProfileForceSelectActivity(ProfileForceSelectActivity profileForceSelectActivity);
}
