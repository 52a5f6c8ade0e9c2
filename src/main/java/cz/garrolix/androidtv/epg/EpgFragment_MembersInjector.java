/*
 * Fills eight fields of an EpgFragment from providers supplied at construction. injectMembers asks
 * each provider for one value, in declaration order, and passes it to a matching static method
 * that assigns the field directly. Those fields must therefore be reachable from this package. The
 * constructor and create() take the same eight providers in the same order. The static methods can
 * also be used alone to set one field, for example in a test.
 */
package cz.garrolix.androidtv.epg;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.ui.FragmentScreenshotUtil;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.repository.service.UserServiceUtil;
import cz.garrolix.androidtv.epg.adapter.EpgAdapter;
import cz.garrolix.androidtv.epg.detail.EpgDetailImpl;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpgFragment_MembersInjector implements MembersInjector<EpgFragment> {
  /**
   * This provides EpgAdapter.Factory, so the fragment receives that nested factory type rather
   * than an EpgAdapter instance.
   */
  private final Provider<EpgAdapter.Factory> epgAdapterFactoryProvider;

  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  /**
   * Holds the EpgDetailImpl factory for the field epgDetailFactory.
   */
  private final Provider<EpgDetailImpl.Factory> epgDetailFactoryProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * Unlike the other fields, this name has no Provider suffix. It still holds a Provider of
   * StringProvider, so get() is needed to obtain the StringProvider itself.
   */
  private final Provider<StringProvider> stringProvider;

  private final Provider<FragmentScreenshotUtil> fragmentScreenshotUtilProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<UserServiceUtil> userServiceUtilProvider;

  /**
   * Only stores the providers. No dependency is requested until injectMembers runs, so building
   * the injector creates none of the fragment's dependencies.
   */
  public EpgFragment_MembersInjector(Provider<EpgAdapter.Factory> epgAdapterFactoryProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<EpgDetailImpl.Factory> epgDetailFactoryProvider,
      Provider<Preferences> preferencesProvider, Provider<StringProvider> stringProvider,
      Provider<FragmentScreenshotUtil> fragmentScreenshotUtilProvider,
      Provider<PinInfo> pinInfoProvider, Provider<UserServiceUtil> userServiceUtilProvider) {
    this.epgAdapterFactoryProvider = epgAdapterFactoryProvider;
    this.screenManagerBusProvider = screenManagerBusProvider;
    this.epgDetailFactoryProvider = epgDetailFactoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.stringProvider = stringProvider;
    this.fragmentScreenshotUtilProvider = fragmentScreenshotUtilProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.userServiceUtilProvider = userServiceUtilProvider;
  }

  /**
   * create() forwards to the constructor unchanged, in the same parameter order.
   */
  public static MembersInjector<EpgFragment> create(
      Provider<EpgAdapter.Factory> epgAdapterFactoryProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<EpgDetailImpl.Factory> epgDetailFactoryProvider,
      Provider<Preferences> preferencesProvider, Provider<StringProvider> stringProvider,
      Provider<FragmentScreenshotUtil> fragmentScreenshotUtilProvider,
      Provider<PinInfo> pinInfoProvider, Provider<UserServiceUtil> userServiceUtilProvider) {
    return new EpgFragment_MembersInjector(epgAdapterFactoryProvider, screenManagerBusProvider, epgDetailFactoryProvider, preferencesProvider, stringProvider, fragmentScreenshotUtilProvider, pinInfoProvider, userServiceUtilProvider);
  }

  @Override
  public void injectMembers(EpgFragment instance) {
    // Values are fetched and assigned one after another. If a provider throws partway through, the
    // fields already written keep their values and the later fields stay unset.
    injectEpgAdapterFactory(instance, epgAdapterFactoryProvider.get());
    injectScreenManagerBus(instance, screenManagerBusProvider.get());
    // As with the adapter, this injects EpgDetailImpl.Factory, not an EpgDetailImpl.
    injectEpgDetailFactory(instance, epgDetailFactoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectFragmentScreenshotUtil(instance, fragmentScreenshotUtilProvider.get());
    injectPinInfo(instance, pinInfoProvider.get());
    injectUserServiceUtil(instance, userServiceUtilProvider.get());
  }

  /**
   * Each static inject method overwrites its field with whatever is passed, including null, and
   * makes no checks.
   */
  public static void injectEpgAdapterFactory(EpgFragment instance,
      EpgAdapter.Factory epgAdapterFactory) {
    instance.epgAdapterFactory = epgAdapterFactory;
  }

  public static void injectScreenManagerBus(EpgFragment instance,
      ScreenManagerBus screenManagerBus) {
    instance.screenManagerBus = screenManagerBus;
  }

  public static void injectEpgDetailFactory(EpgFragment instance,
      EpgDetailImpl.Factory epgDetailFactory) {
    instance.epgDetailFactory = epgDetailFactory;
  }

  public static void injectPreferences(EpgFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectStringProvider(EpgFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectFragmentScreenshotUtil(EpgFragment instance,
      FragmentScreenshotUtil fragmentScreenshotUtil) {
    instance.fragmentScreenshotUtil = fragmentScreenshotUtil;
  }

  /**
   * This stores the PinInfo object as given; it is fetched from its provider only at injection
   * time.
   */
  public static void injectPinInfo(EpgFragment instance, PinInfo pinInfo) {
    instance.pinInfo = pinInfo;
  }

  public static void injectUserServiceUtil(EpgFragment instance,
      UserServiceUtil userServiceUtil) {
    instance.userServiceUtil = userServiceUtil;
  }
}
