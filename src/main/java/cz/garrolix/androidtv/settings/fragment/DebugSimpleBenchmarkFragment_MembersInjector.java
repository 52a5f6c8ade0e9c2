/*
 * Sets the simpleBenchmark field of a DebugSimpleBenchmarkFragment. injectMembers resolves the
 * stored Provider each time it runs and passes the object to the static injectSimpleBenchmark,
 * which assigns it to the fragment's field.
 */
package cz.garrolix.androidtv.settings.fragment;

import cz.garrolix.androidtv.util.SimpleBenchmark;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DebugSimpleBenchmarkFragment_MembersInjector implements MembersInjector<DebugSimpleBenchmarkFragment> {
  private final Provider<SimpleBenchmark> simpleBenchmarkProvider;

  public DebugSimpleBenchmarkFragment_MembersInjector(
      Provider<SimpleBenchmark> simpleBenchmarkProvider) {
    this.simpleBenchmarkProvider = simpleBenchmarkProvider;
  }

  public static MembersInjector<DebugSimpleBenchmarkFragment> create(
      Provider<SimpleBenchmark> simpleBenchmarkProvider) {
    return new DebugSimpleBenchmarkFragment_MembersInjector(simpleBenchmarkProvider);
  }

  @Override
  public void injectMembers(DebugSimpleBenchmarkFragment instance) {
    injectSimpleBenchmark(instance, simpleBenchmarkProvider.get());
  }

  public static void injectSimpleBenchmark(DebugSimpleBenchmarkFragment instance,
      SimpleBenchmark simpleBenchmark) {
    // This writes the field directly, so the field must not be private. The static form lets
    // callers inject a SimpleBenchmark they already hold without a Provider.
    instance.simpleBenchmark = simpleBenchmark;
  }
}
