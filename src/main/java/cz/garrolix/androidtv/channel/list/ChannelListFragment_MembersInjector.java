/*
 * Fills eight fields of a ChannelListFragment from eight Providers that are stored when the
 * injector is built. The constructor and create only keep the Providers. No value is fetched until
 * injectMembers runs. That method calls get() on each Provider once per call, in a fixed order,
 * and passes each result to a matching static setter. The setters write straight into the
 * fragment's fields, so those fields must be reachable from this package.
 */
package cz.garrolix.androidtv.channel.list;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.repository.service.UserServiceUtil;
import cz.garrolix.androidtv.channel.list.scroll.ChannelListAdapterManager;
import cz.garrolix.androidtv.detail.DetailResolver;
import cz.garrolix.androidtv.main.MainRxBus;
import cz.garrolix.androidtv.main.screenmanager.ScreenManager;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelListFragment_MembersInjector implements MembersInjector<ChannelListFragment> {
  /**
   * One Provider per fragment field. Each is kept unchanged for the injector's lifetime and read
   * only inside injectMembers.
   */
  private final Provider<MainRxBus> mainRxBusProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<PinInfo> pinInfoProvider;

  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  private final Provider<ScreenManager> screenManagerProvider;

  private final Provider<ChannelListAdapterManager> adapterManagerProvider;

  private final Provider<UserServiceUtil> userServiceUtilProvider;

  private final Provider<DetailResolver> detailResolverProvider;

  /**
   * Stores the Providers without calling any of them, so building an injector creates no
   * dependency instances.
   */
  public ChannelListFragment_MembersInjector(Provider<MainRxBus> mainRxBusProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<PinInfo> pinInfoProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<ScreenManager> screenManagerProvider,
      Provider<ChannelListAdapterManager> adapterManagerProvider,
      Provider<UserServiceUtil> userServiceUtilProvider,
      Provider<DetailResolver> detailResolverProvider) {
    this.mainRxBusProvider = mainRxBusProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.screenManagerBusProvider = screenManagerBusProvider;
    this.screenManagerProvider = screenManagerProvider;
    this.adapterManagerProvider = adapterManagerProvider;
    this.userServiceUtilProvider = userServiceUtilProvider;
    this.detailResolverProvider = detailResolverProvider;
  }

  /**
   * Returns a new injector on every call with the same eight Providers in the same order; nothing
   * is cached here.
   */
  public static MembersInjector<ChannelListFragment> create(
      Provider<MainRxBus> mainRxBusProvider, Provider<TimeInfo> timeInfoProvider,
      Provider<PinInfo> pinInfoProvider, Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<ScreenManager> screenManagerProvider,
      Provider<ChannelListAdapterManager> adapterManagerProvider,
      Provider<UserServiceUtil> userServiceUtilProvider,
      Provider<DetailResolver> detailResolverProvider) {
    return new ChannelListFragment_MembersInjector(mainRxBusProvider, timeInfoProvider, pinInfoProvider, screenManagerBusProvider, screenManagerProvider, adapterManagerProvider, userServiceUtilProvider, detailResolverProvider);
  }

  /**
   * Every call takes a fresh get() from each Provider, so whether two fragments share an instance
   * depends on how that binding is scoped, not on this class.
   */
  @Override
  public void injectMembers(ChannelListFragment instance) {
    // Fields are assigned one at a time in this order. If a Provider throws, the fields set before
    // it stay assigned and the later ones keep their old values.
    injectMainRxBus(instance, mainRxBusProvider.get());
    injectTimeInfo(instance, timeInfoProvider.get());
    injectPinInfo(instance, pinInfoProvider.get());
    injectScreenManagerBus(instance, screenManagerBusProvider.get());
    injectScreenManager(instance, screenManagerProvider.get());
    injectAdapterManager(instance, adapterManagerProvider.get());
    injectUserServiceUtil(instance, userServiceUtilProvider.get());
    injectDetailResolver(instance, detailResolverProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so a null argument is stored as is; static, so
   * one field can be set without an injector.
   */
  public static void injectMainRxBus(ChannelListFragment instance, MainRxBus mainRxBus) {
    instance.mainRxBus = mainRxBus;
  }

  public static void injectTimeInfo(ChannelListFragment instance, TimeInfo timeInfo) {
    instance.timeInfo = timeInfo;
  }

  public static void injectPinInfo(ChannelListFragment instance, PinInfo pinInfo) {
    instance.pinInfo = pinInfo;
  }

  public static void injectScreenManagerBus(ChannelListFragment instance,
      ScreenManagerBus screenManagerBus) {
    instance.screenManagerBus = screenManagerBus;
  }

  public static void injectScreenManager(ChannelListFragment instance,
      ScreenManager screenManager) {
    instance.screenManager = screenManager;
  }

  public static void injectAdapterManager(ChannelListFragment instance,
      ChannelListAdapterManager adapterManager) {
    instance.adapterManager = adapterManager;
  }

  public static void injectUserServiceUtil(ChannelListFragment instance,
      UserServiceUtil userServiceUtil) {
    instance.userServiceUtil = userServiceUtil;
  }

  public static void injectDetailResolver(ChannelListFragment instance,
      DetailResolver detailResolver) {
    instance.detailResolver = detailResolver;
  }
}
