/*
 * Builds SettingsProvider objects for Dagger from eight dependencies, including a
 * PickerOptionsProvider and a plain String for the Android id. The constructor and create() store
 * one Provider per dependency without resolving any of them. get() resolves all eight and forwards
 * them to newInstance, which calls the SettingsProvider constructor. newInstance is also usable
 * directly when the dependency objects are already at hand.
 */
package cz.garrolix.androidtv.settings.data;

import android.content.Context;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.UserRepository;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.androidtv.login.LoginService;
import cz.garrolix.androidtv.util.DebugModeUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsProvider_Factory implements Factory<SettingsProvider> {
  private final Provider<Context> appContextProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<DebugModeUtil> debugModeUtilProvider;

  private final Provider<LoginService> loginServiceProvider;

  /**
   * This field holds a Provider that yields PickerOptionsProvider objects, not a
   * PickerOptionsProvider itself. The value it returns becomes the fifth constructor argument.
   */
  private final Provider<PickerOptionsProvider> pickerOptionsProvider;

  /**
   * Unlike the other dependencies, this one has the plain type String. Its value is passed
   * unchanged as the androidId argument.
   */
  private final Provider<String> androidIdProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  public SettingsProvider_Factory(Provider<Context> appContextProvider,
      Provider<StringProvider> stringProvider, Provider<DebugModeUtil> debugModeUtilProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<PickerOptionsProvider> pickerOptionsProvider, Provider<String> androidIdProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Preferences> preferencesProvider) {
    // The fields are only stored here. A Provider that cannot supply a value fails later, when
    // get() calls it, not during construction.
    this.appContextProvider = appContextProvider;
    this.stringProvider = stringProvider;
    this.debugModeUtilProvider = debugModeUtilProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.pickerOptionsProvider = pickerOptionsProvider;
    this.androidIdProvider = androidIdProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SettingsProvider get() {
    // All eight providers are resolved left to right on each call, and newInstance always
    // constructs anew, so repeated get() calls return separate SettingsProvider objects.
    return newInstance(appContextProvider.get(), stringProvider.get(), debugModeUtilProvider.get(), loginServiceProvider.get(), pickerOptionsProvider.get(), androidIdProvider.get(), userRepositoryProvider.get(), preferencesProvider.get());
  }

  public static SettingsProvider_Factory create(Provider<Context> appContextProvider,
      Provider<StringProvider> stringProvider, Provider<DebugModeUtil> debugModeUtilProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<PickerOptionsProvider> pickerOptionsProvider, Provider<String> androidIdProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<Preferences> preferencesProvider) {
    return new SettingsProvider_Factory(appContextProvider, stringProvider, debugModeUtilProvider, loginServiceProvider, pickerOptionsProvider, androidIdProvider, userRepositoryProvider, preferencesProvider);
  }

  /**
   * The parameter order must match the SettingsProvider constructor exactly. Several parameters
   * share types with nothing but position to tell them apart, so swapping them would still
   * compile.
   */
  public static SettingsProvider newInstance(Context appContext, StringProvider stringProvider,
      DebugModeUtil debugModeUtil, LoginService loginService,
      PickerOptionsProvider pickerOptionsProvider, String androidId,
      UserRepository userRepository, Preferences preferences) {
    return new SettingsProvider(appContext, stringProvider, debugModeUtil, loginService, pickerOptionsProvider, androidId, userRepository, preferences);
  }
}
