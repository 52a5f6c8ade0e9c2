/*
 * Exposes the String from SearchViewModel_HiltModules.KeyModule.provide() as a Dagger Factory:
 * get() delegates to the static provide(), which rejects null, and create() returns the one
 * instance held by the nested holder, so callers can use either the instance or the static path.
 */
package cz.garrolix.androidtv.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * Every call returns the same object.
   */
  public static SearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast with an exception if provide() ever returns null, so that a null key never enters
    // the set.
    return Preconditions.checkNotNullFromProvides(SearchViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the single factory is created on first use of create() and then shared, which is
   * possible because the factory has no state.
   */
  private static final class InstanceHolder {
    private static final SearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
