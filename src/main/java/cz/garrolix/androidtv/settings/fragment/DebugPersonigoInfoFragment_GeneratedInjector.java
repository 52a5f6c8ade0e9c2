/*
 * Declares the one method that injects members into a DebugPersonigoInfoFragment.
 */
package cz.garrolix.androidtv.settings.fragment;

public interface DebugPersonigoInfoFragment_GeneratedInjector {
  void injectDebugPersonigoInfoFragment(DebugPersonigoInfoFragment debugPersonigoInfoFragment);
}
