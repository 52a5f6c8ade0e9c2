/*
 * Builds EntryActivityViewModel instances for Dagger from three providers that are stored when the
 * factory is constructed. get() asks each provider for a value and passes the values through
 * newInstance to the view model constructor. newInstance can also be called directly when the
 * three dependencies are already at hand.
 */
package cz.garrolix.androidtv.entry;

import cz.garrolix.android.repository.MiscRepository;
import cz.garrolix.android.repository.app_config.AppUpdateCheckUtil;
import cz.garrolix.android.repository.preferences.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EntryActivityViewModel_Factory implements Factory<EntryActivityViewModel> {
  private final Provider<MiscRepository> miscRepositoryProvider;

  private final Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider;

  private final Provider<Preferences> preferencesProvider;

  public EntryActivityViewModel_Factory(Provider<MiscRepository> miscRepositoryProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider,
      Provider<Preferences> preferencesProvider) {
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.appUpdateCheckUtilProvider = appUpdateCheckUtilProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public EntryActivityViewModel get() {
    // Each call asks all three providers again, so one factory can build many view models. Whether
    // those view models share a dependency depends on how each provider is scoped, not on this
    // class.
    return newInstance(miscRepositoryProvider.get(), appUpdateCheckUtilProvider.get(), preferencesProvider.get());
  }

  /**
   * create() only forwards to the constructor and keeps the same argument order.
   */
  public static EntryActivityViewModel_Factory create(
      Provider<MiscRepository> miscRepositoryProvider,
      Provider<AppUpdateCheckUtil> appUpdateCheckUtilProvider,
      Provider<Preferences> preferencesProvider) {
    return new EntryActivityViewModel_Factory(miscRepositoryProvider, appUpdateCheckUtilProvider, preferencesProvider);
  }

  /**
   * No null checks are made here; each argument goes straight to the EntryActivityViewModel
   * constructor.
   */
  public static EntryActivityViewModel newInstance(MiscRepository miscRepository,
      AppUpdateCheckUtil appUpdateCheckUtil, Preferences preferences) {
    return new EntryActivityViewModel(miscRepository, appUpdateCheckUtil, preferences);
  }
}
