/*
 * Dagger factory that builds a ContinueWatchingAutoplayStatus from Preferences. get pulls a
 * Preferences from the provider on every call and passes it to newInstance, which calls the
 * constructor. create only wraps the provider, so no Preferences is fetched until get runs.
 */
package cz.garrolix.androidtv.homescreen;

import cz.garrolix.android.repository.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContinueWatchingAutoplayStatus_Factory implements Factory<ContinueWatchingAutoplayStatus> {
  private final Provider<Preferences> preferencesProvider;

  public ContinueWatchingAutoplayStatus_Factory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ContinueWatchingAutoplayStatus get() {
    return newInstance(preferencesProvider.get());
  }

  public static ContinueWatchingAutoplayStatus_Factory create(
      Provider<Preferences> preferencesProvider) {
    return new ContinueWatchingAutoplayStatus_Factory(preferencesProvider);
  }

  public static ContinueWatchingAutoplayStatus newInstance(Preferences preferences) {
    return new ContinueWatchingAutoplayStatus(preferences);
  }
}
