/*
 * Builds ApiUrlViewModel2 instances from preferences, a misc repository, a restart helper and a
 * String passed as buildApiUrl. The constructor only stores the four providers. Each get() reads
 * them in that order and passes the values to newInstance, which calls the view model constructor.
 */
package cz.garrolix.androidtv.login;

import cz.garrolix.android.repository.MiscRepository;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.androidtv.util.RestartUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiUrlViewModel2_Factory implements Factory<ApiUrlViewModel2> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<MiscRepository> miscRepositoryProvider;

  private final Provider<RestartUtil> restartUtilProvider;

  /**
   * Supplies the string handed to the view model as buildApiUrl; this factory passes whatever it
   * returns, including null, through without a check.
   */
  private final Provider<String> buildApiUrlProvider;

  public ApiUrlViewModel2_Factory(Provider<Preferences> preferencesProvider,
      Provider<MiscRepository> miscRepositoryProvider, Provider<RestartUtil> restartUtilProvider,
      Provider<String> buildApiUrlProvider) {
    this.preferencesProvider = preferencesProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.restartUtilProvider = restartUtilProvider;
    this.buildApiUrlProvider = buildApiUrlProvider;
  }

  @Override
  public ApiUrlViewModel2 get() {
    return newInstance(preferencesProvider.get(), miscRepositoryProvider.get(), restartUtilProvider.get(), buildApiUrlProvider.get());
  }

  public static ApiUrlViewModel2_Factory create(Provider<Preferences> preferencesProvider,
      Provider<MiscRepository> miscRepositoryProvider, Provider<RestartUtil> restartUtilProvider,
      Provider<String> buildApiUrlProvider) {
    return new ApiUrlViewModel2_Factory(preferencesProvider, miscRepositoryProvider, restartUtilProvider, buildApiUrlProvider);
  }

  /**
   * Lets callers build the view model directly from explicit values, bypassing the providers.
   */
  public static ApiUrlViewModel2 newInstance(Preferences preferences,
      MiscRepository miscRepository, RestartUtil restartUtil, String buildApiUrl) {
    return new ApiUrlViewModel2(preferences, miscRepository, restartUtil, buildApiUrl);
  }
}
