/*
 * Fills two fields of an EntryActivity from providers stored at construction. injectMembers asks
 * each provider for one value and hands it to a static method that writes the field directly. The
 * fields must therefore be visible from this package. Each static method can also be called alone
 * to set a single field.
 */
package cz.garrolix.androidtv.entry;

import cz.garrolix.androidtv.main.MainRxBus;
import cz.garrolix.androidtv.search.SearchLastStateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EntryActivity_MembersInjector implements MembersInjector<EntryActivity> {
  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<SearchLastStateManager> searchLastStateManagerProvider;

  public EntryActivity_MembersInjector(Provider<MainRxBus> mainRxBusProvider,
      Provider<SearchLastStateManager> searchLastStateManagerProvider) {
    this.mainRxBusProvider = mainRxBusProvider;
    this.searchLastStateManagerProvider = searchLastStateManagerProvider;
  }

  /**
   * create() only forwards to the constructor; the providers are not called until injectMembers
   * runs.
   */
  public static MembersInjector<EntryActivity> create(Provider<MainRxBus> mainRxBusProvider,
      Provider<SearchLastStateManager> searchLastStateManagerProvider) {
    return new EntryActivity_MembersInjector(mainRxBusProvider, searchLastStateManagerProvider);
  }

  @Override
  public void injectMembers(EntryActivity instance) {
    // The providers are queried at injection time, not when this injector is built. If the first
    // get() throws, the second field stays unset.
    injectMainRxBus(instance, mainRxBusProvider.get());
    injectSearchLastStateManager(instance, searchLastStateManagerProvider.get());
  }

  /**
   * This writes the field as given, including null, with no checks.
   */
  public static void injectMainRxBus(EntryActivity instance, MainRxBus mainRxBus) {
    instance.mainRxBus = mainRxBus;
  }

  public static void injectSearchLastStateManager(EntryActivity instance,
      SearchLastStateManager searchLastStateManager) {
    instance.searchLastStateManager = searchLastStateManager;
  }
}
