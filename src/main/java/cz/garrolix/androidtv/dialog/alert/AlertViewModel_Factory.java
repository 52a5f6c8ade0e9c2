/*
 * Creates AlertViewModel objects for Dagger from four held providers: StringProvider,
 * ScreenManagerBus, MiscRepository and MainRxBus. create only wraps the providers. get resolves
 * each one and passes the results to newInstance, which calls the constructor. Nothing is cached
 * here.
 */
package cz.garrolix.androidtv.dialog.alert;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.MiscRepository;
import cz.garrolix.androidtv.main.MainRxBus;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertViewModel_Factory implements Factory<AlertViewModel> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  private final Provider<MiscRepository> miscRepositoryProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  public AlertViewModel_Factory(Provider<StringProvider> stringProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<MiscRepository> miscRepositoryProvider, Provider<MainRxBus> mainRxBusProvider) {
    this.stringProvider = stringProvider;
    this.screenManagerBusProvider = screenManagerBusProvider;
    this.miscRepositoryProvider = miscRepositoryProvider;
    this.mainRxBusProvider = mainRxBusProvider;
  }

  @Override
  public AlertViewModel get() {
    // Providers are resolved in constructor-argument order on every call, so each new view model
    // receives whatever instances the bindings' scopes hand out, shared or fresh.
    return newInstance(stringProvider.get(), screenManagerBusProvider.get(), miscRepositoryProvider.get(), mainRxBusProvider.get());
  }

  public static AlertViewModel_Factory create(Provider<StringProvider> stringProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<MiscRepository> miscRepositoryProvider, Provider<MainRxBus> mainRxBusProvider) {
    return new AlertViewModel_Factory(stringProvider, screenManagerBusProvider, miscRepositoryProvider, mainRxBusProvider);
  }

  /**
   * Lets a caller that already holds the four dependencies build the view model directly, without
   * wrapping them in providers; the argument order must match the constructor.
   */
  public static AlertViewModel newInstance(StringProvider stringProvider,
      ScreenManagerBus screenManagerBus, MiscRepository miscRepository, MainRxBus mainRxBus) {
    return new AlertViewModel(stringProvider, screenManagerBus, miscRepository, mainRxBus);
  }
}
