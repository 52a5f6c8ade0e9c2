/*
 * Supplies the EntryActivityViewModel key string to Dagger by calling KeyModule.provide() and
 * passing the result through a not-null check. The factory holds no state, so create() always
 * returns one shared instance kept in InstanceHolder.
 */
package cz.garrolix.androidtv.entry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EntryActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EntryActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EntryActivityViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized on the first create() call. This builds INSTANCE lazily, and
   * JVM class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final EntryActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EntryActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
