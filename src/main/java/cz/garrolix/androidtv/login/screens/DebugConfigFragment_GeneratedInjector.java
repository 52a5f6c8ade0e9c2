/*
 * Declares the injection entry point for a DebugConfigFragment's dependencies.
 */
package cz.garrolix.androidtv.login.screens;

public interface DebugConfigFragment_GeneratedInjector {
  void injectDebugConfigFragment(DebugConfigFragment debugConfigFragment);
}
