package cz.garrolix.androidtv.main.menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Serves the key string of MainViewModel_HiltModules.KeyModule as a Dagger Factory<String>,
 * checking that it is not null on each request.
 */
public final class MainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // Delegates to the static provide(), so the instance and static paths share one null check.
    return provide();
  }

  public static MainViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the one shared instance held by InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails fast with an exception if provide() ever returns null, so that a null key never enters
    // the set.
    return Preconditions.checkNotNullFromProvides(MainViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the single factory is created on first use of create() and then shared, which is
   * possible because the factory has no state.
   */
  private static final class InstanceHolder {
    private static final MainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
