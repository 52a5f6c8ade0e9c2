/*
 * Creates DebugModeUtil objects around a Preferences value read from the stored provider whenever
 * get() is called.
 */
package cz.garrolix.androidtv.util;

import cz.garrolix.android.repository.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DebugModeUtil_Factory implements Factory<DebugModeUtil> {
  private final Provider<Preferences> preferencesProvider;

  public DebugModeUtil_Factory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DebugModeUtil get() {
    return newInstance(preferencesProvider.get());
  }

  /**
   * The provider is only kept here; Preferences is first requested in get(), and each get() yields
   * a new DebugModeUtil.
   */
  public static DebugModeUtil_Factory create(Provider<Preferences> preferencesProvider) {
    return new DebugModeUtil_Factory(preferencesProvider);
  }

  public static DebugModeUtil newInstance(Preferences preferences) {
    return new DebugModeUtil(preferences);
  }
}
