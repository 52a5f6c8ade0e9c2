/*
 * Fills the injectable fields of a ChannelSortActivity from five providers. injectMembers resolves
 * each provider once and passes the value to a matching static setter. The static setters are
 * public, so other code can set a single field without a provider. Because they assign the
 * activity's fields directly, those fields must stay visible to this package.
 */
package cz.garrolix.androidtv.channel.sort;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.ui.FragmentScreenshotUtil;
import cz.garrolix.android.repository.service.UserServiceUtil;
import cz.garrolix.androidtv.main.MainRxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelSortActivity_MembersInjector implements MembersInjector<ChannelSortActivity> {
  private final Provider<ChannelSortBus> channelSortBusProvider;

  private final Provider<MainRxBus> mainBusProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<FragmentScreenshotUtil> fragmentScreenshotUtilProvider;

  private final Provider<UserServiceUtil> userServiceUtilProvider;

  public ChannelSortActivity_MembersInjector(Provider<ChannelSortBus> channelSortBusProvider,
      Provider<MainRxBus> mainBusProvider, Provider<StringProvider> stringProvider,
      Provider<FragmentScreenshotUtil> fragmentScreenshotUtilProvider,
      Provider<UserServiceUtil> userServiceUtilProvider) {
    this.channelSortBusProvider = channelSortBusProvider;
    this.mainBusProvider = mainBusProvider;
    this.stringProvider = stringProvider;
    this.fragmentScreenshotUtilProvider = fragmentScreenshotUtilProvider;
    this.userServiceUtilProvider = userServiceUtilProvider;
  }

  public static MembersInjector<ChannelSortActivity> create(
      Provider<ChannelSortBus> channelSortBusProvider, Provider<MainRxBus> mainBusProvider,
      Provider<StringProvider> stringProvider,
      Provider<FragmentScreenshotUtil> fragmentScreenshotUtilProvider,
      Provider<UserServiceUtil> userServiceUtilProvider) {
    return new ChannelSortActivity_MembersInjector(channelSortBusProvider, mainBusProvider, stringProvider, fragmentScreenshotUtilProvider, userServiceUtilProvider);
  }

  /**
   * Sets the five fields in a fixed order: channel sort bus, main bus, string provider, screenshot
   * utility, user service utility. Each provider is read exactly once per call, and calling this
   * twice replaces every field with freshly resolved values.
   */
  @Override
  public void injectMembers(ChannelSortActivity instance) {
    injectChannelSortBus(instance, channelSortBusProvider.get());
    injectMainBus(instance, mainBusProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectFragmentScreenshotUtil(instance, fragmentScreenshotUtilProvider.get());
    injectUserServiceUtil(instance, userServiceUtilProvider.get());
  }

  /**
   * Overwrites the field unconditionally. A null argument is stored as is, with no check.
   */
  public static void injectChannelSortBus(ChannelSortActivity instance,
      ChannelSortBus channelSortBus) {
    instance.channelSortBus = channelSortBus;
  }

  public static void injectMainBus(ChannelSortActivity instance, MainRxBus mainBus) {
    instance.mainBus = mainBus;
  }

  public static void injectStringProvider(ChannelSortActivity instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectFragmentScreenshotUtil(ChannelSortActivity instance,
      FragmentScreenshotUtil fragmentScreenshotUtil) {
    instance.fragmentScreenshotUtil = fragmentScreenshotUtil;
  }

  public static void injectUserServiceUtil(ChannelSortActivity instance,
      UserServiceUtil userServiceUtil) {
    instance.userServiceUtil = userServiceUtil;
  }
}
