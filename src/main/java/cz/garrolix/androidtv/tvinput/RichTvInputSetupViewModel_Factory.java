/*
 * Dagger factory for RichTvInputSetupViewModel. get resolves the repository, preferences and
 * string providers at call time, so each call builds a new view model from whatever those
 * providers return. create wraps a set of providers in a factory, and newInstance builds directly
 * from dependencies that are already resolved.
 */
package cz.garrolix.androidtv.tvinput;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.MiscRepository;
import cz.garrolix.android.repository.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RichTvInputSetupViewModel_Factory implements Factory<RichTvInputSetupViewModel> {
  private final Provider<MiscRepository> miscRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<StringProvider> stringProvider;

  public RichTvInputSetupViewModel_Factory(Provider<MiscRepository> miscRepositoryProvider,
      Provider<Preferences> preferencesProvider, Provider<StringProvider> stringProvider) {
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public RichTvInputSetupViewModel get() {
    // Providers are resolved in constructor-argument order: repository, preferences, then strings.
    return newInstance(miscRepositoryProvider.get(), preferencesProvider.get(), stringProvider.get());
  }

  public static RichTvInputSetupViewModel_Factory create(
      Provider<MiscRepository> miscRepositoryProvider,
      Provider<Preferences> preferencesProvider, Provider<StringProvider> stringProvider) {
    return new RichTvInputSetupViewModel_Factory(miscRepositoryProvider, preferencesProvider, stringProvider);
  }

  public static RichTvInputSetupViewModel newInstance(MiscRepository miscRepository,
      Preferences preferences, StringProvider stringProvider) {
    return new RichTvInputSetupViewModel(miscRepository, preferences, stringProvider);
  }
}
