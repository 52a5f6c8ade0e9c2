/*
 * Builds PickerOptionsProvider objects for Dagger from five dependencies: a context, preferences,
 * an update-check helper, a string provider and a settings repository. The constructor or create()
 * only stores one Provider per dependency. get() resolves them and passes the results to
 * newInstance, which calls the PickerOptionsProvider constructor. Callers that already hold the
 * five objects can call newInstance directly and skip the providers.
 */
package cz.garrolix.androidtv.settings.data;

import android.content.Context;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.SettingsRepository;
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil;
import cz.garrolix.android.repository.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickerOptionsProvider_Factory implements Factory<PickerOptionsProvider> {
  private final Provider<Context> appContextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Nothing is resolved here. Each Provider is kept and read only when get() runs, so construction
   * order among dependencies is left to that call.
   */
  public PickerOptionsProvider_Factory(Provider<Context> appContextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider,
      Provider<StringProvider> stringProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.preferencesProvider = preferencesProvider;
    this.appUpdateCheckUtilProvider = appUpdateCheckUtilProvider;
    this.stringProvider = stringProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public PickerOptionsProvider get() {
    // Providers are resolved in parameter order on every call, and newInstance always uses new, so
    // each get() yields a distinct PickerOptionsProvider. Whether its dependencies are shared
    // depends on what each Provider returns.
    return newInstance(appContextProvider.get(), preferencesProvider.get(), appUpdateCheckUtilProvider.get(), stringProvider.get(), settingsRepositoryProvider.get());
  }

  public static PickerOptionsProvider_Factory create(Provider<Context> appContextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider,
      Provider<StringProvider> stringProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new PickerOptionsProvider_Factory(appContextProvider, preferencesProvider, appUpdateCheckUtilProvider, stringProvider, settingsRepositoryProvider);
  }

  /**
   * The arguments must stay in the same order as the PickerOptionsProvider constructor. Here
   * stringProvider is the StringProvider itself, whereas the field with that name holds a Provider
   * of it.
   */
  public static PickerOptionsProvider newInstance(Context appContext, Preferences preferences,
      AppUpdateCheckUtil appUpdateCheckUtil, StringProvider stringProvider,
      SettingsRepository settingsRepository) {
    return new PickerOptionsProvider(appContext, preferences, appUpdateCheckUtil, stringProvider, settingsRepository);
  }
}
