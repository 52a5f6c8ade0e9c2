/*
 * Builds SubtitleStyleableImpl objects for Dagger from a provider of the application Context and a
 * provider of Preferences. Each get() pulls one value from each provider and passes both to the
 * constructor through newInstance(). create() only wraps the two providers, so nothing is resolved
 * until get() runs.
 */
package cz.garrolix.androidtv.playback.subtitle;

import android.content.Context;

import cz.garrolix.android.repository.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubtitleStyleableImpl_Factory implements Factory<SubtitleStyleableImpl> {
  private final Provider<Context> appContextProvider;

  private final Provider<Preferences> preferencesProvider;

  public SubtitleStyleableImpl_Factory(Provider<Context> appContextProvider,
      Provider<Preferences> preferencesProvider) {
    this.appContextProvider = appContextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SubtitleStyleableImpl get() {
    // Both providers are asked again on every call, so whether two instances share a Context or
    // Preferences depends on how those providers are bound.
    return newInstance(appContextProvider.get(), preferencesProvider.get());
  }

  public static SubtitleStyleableImpl_Factory create(Provider<Context> appContextProvider,
      Provider<Preferences> preferencesProvider) {
    return new SubtitleStyleableImpl_Factory(appContextProvider, preferencesProvider);
  }

  public static SubtitleStyleableImpl newInstance(Context appContext, Preferences preferences) {
    return new SubtitleStyleableImpl(appContext, preferences);
  }
}
