/*
 * Yields the API URL string from PreferencesModule.provideApiUrl, which receives both the stored
 * Preferences and a separately provided build URL string. get() resolves Preferences first, then
 * the build URL. The static method throws NullPointerException if the module returns null, so
 * injected URL strings are never null.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.repository.preferences.Preferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for PreferencesModule.provideApiUrl (hand-written in the shape dagger-compiler generates).
 */
public final class PreferencesModule_ProvideApiUrlFactory implements Factory<String> {
  private final PreferencesModule module;

  private final Provider<Preferences> preferencesProvider;

  /**
   * A second String provider; because both inputs and the output are plain Strings, wiring in the
   * wrong String binding would not fail at compile time.
   */
  private final Provider<String> buildApiUrlProvider;

  public PreferencesModule_ProvideApiUrlFactory(PreferencesModule module, Provider<Preferences> preferencesProvider, Provider<String> buildApiUrlProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.buildApiUrlProvider = buildApiUrlProvider;
  }

  @Override
  public String get() {
    return provideApiUrl(module, preferencesProvider.get(), buildApiUrlProvider.get());
  }

  public static PreferencesModule_ProvideApiUrlFactory create(PreferencesModule module, Provider<Preferences> preferencesProvider, Provider<String> buildApiUrlProvider) {
    return new PreferencesModule_ProvideApiUrlFactory(module, preferencesProvider, buildApiUrlProvider);
  }

  public static String provideApiUrl(PreferencesModule instance, Preferences preferences, String buildApiUrl) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiUrl(preferences, buildApiUrl));
  }
}
