/*
 * Declares the one method that injects members into a DebugSimpleBenchmarkFragment.
 */
package cz.garrolix.androidtv.settings.fragment;

public interface DebugSimpleBenchmarkFragment_GeneratedInjector {
  void injectDebugSimpleBenchmarkFragment(DebugSimpleBenchmarkFragment debugSimpleBenchmarkFragment);
}
