/*
 * Supplies FirebaseMessagingRepository instances to Dagger by combining an Api, Preferences and
 * AccountInfo. create and the constructor only store the three providers; get resolves them and
 * passes the values to newInstance, which calls the repository constructor and can also be called
 * directly with ready values.
 */
package cz.garrolix.android.repository.fcm;

import cz.garrolix.android.auth.AccountInfo;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.androidapi.Api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseMessagingRepository_Factory implements Factory<FirebaseMessagingRepository> {
  private final Provider<Api> apiProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AccountInfo> accountInfoProvider;

  public FirebaseMessagingRepository_Factory(Provider<Api> apiProvider,
      Provider<Preferences> preferencesProvider, Provider<AccountInfo> accountInfoProvider) {
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.accountInfoProvider = accountInfoProvider;
  }

  @Override
  public FirebaseMessagingRepository get() {
    // The providers are read again on every call, in the order api, preferences, account info, and
    // this factory caches none of the results.
    return newInstance(apiProvider.get(), preferencesProvider.get(), accountInfoProvider.get());
  }

  public static FirebaseMessagingRepository_Factory create(Provider<Api> apiProvider,
      Provider<Preferences> preferencesProvider, Provider<AccountInfo> accountInfoProvider) {
    return new FirebaseMessagingRepository_Factory(apiProvider, preferencesProvider, accountInfoProvider);
  }

  public static FirebaseMessagingRepository newInstance(Api api, Preferences preferences,
      AccountInfo accountInfo) {
    return new FirebaseMessagingRepository(api, preferences, accountInfo);
  }
}
