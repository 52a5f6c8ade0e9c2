/*
 * Declares the injection entry point for an InfoFragment's dependencies.
 */
package cz.garrolix.androidtv.login.screens;

public interface InfoFragment_GeneratedInjector {
  void injectInfoFragment(InfoFragment infoFragment);
}
