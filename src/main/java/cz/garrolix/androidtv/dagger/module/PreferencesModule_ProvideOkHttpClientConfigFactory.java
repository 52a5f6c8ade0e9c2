/*
 * Supplies an OkHttpClientConfig to Dagger by taking a Boolean flag and a Preferences instance
 * from their providers and passing both to PreferencesModule.provideOkHttpClientConfig. get() is
 * the graph's entry point, and the static provideOkHttpClientConfig holds the same logic for
 * callers that already have the resolved values.
 */
package cz.garrolix.androidtv.dagger.module;

import cz.garrolix.android.common.di.OkHttpClientConfig;
import cz.garrolix.android.repository.preferences.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvideOkHttpClientConfigFactory implements Factory<OkHttpClientConfig> {
  private final PreferencesModule module;

  private final Provider<Boolean> hasCustomApiUrlProvider;

  private final Provider<Preferences> preferencesProvider;

  public PreferencesModule_ProvideOkHttpClientConfigFactory(PreferencesModule module,
      Provider<Boolean> hasCustomApiUrlProvider, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.hasCustomApiUrlProvider = hasCustomApiUrlProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public OkHttpClientConfig get() {
    // Both providers are queried again on every call, so nothing is cached at this level. A null
    // from hasCustomApiUrlProvider would throw NullPointerException when it is unboxed into the
    // boolean parameter.
    return provideOkHttpClientConfig(module, hasCustomApiUrlProvider.get(), preferencesProvider.get());
  }

  public static PreferencesModule_ProvideOkHttpClientConfigFactory create(PreferencesModule module,
      Provider<Boolean> hasCustomApiUrlProvider, Provider<Preferences> preferencesProvider) {
    return new PreferencesModule_ProvideOkHttpClientConfigFactory(module, hasCustomApiUrlProvider, preferencesProvider);
  }

  public static OkHttpClientConfig provideOkHttpClientConfig(PreferencesModule instance,
      boolean hasCustomApiUrl, Preferences preferences) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a caller
    // never receives a null config.
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClientConfig(hasCustomApiUrl, preferences));
  }
}
