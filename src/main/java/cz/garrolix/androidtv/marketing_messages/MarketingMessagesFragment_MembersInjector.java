/*
 * Fills MarketingMessagesFragment's string provider, screen manager bus and fragment screenshot
 * utility fields. The three providers are stored at construction. injectMembers then pulls one
 * value from each, in that order, and assigns it through a matching static setter. The setters
 * write the fields directly, so the fields must stay non-private and keep their exact names. A
 * fragment is fully set up only after injectMembers returns.
 */
package cz.garrolix.androidtv.marketing_messages;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.ui.FragmentScreenshotUtil;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MarketingMessagesFragment_MembersInjector implements MembersInjector<MarketingMessagesFragment> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  private final Provider<FragmentScreenshotUtil> fragmentScreenshotUtilProvider;

  public MarketingMessagesFragment_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<FragmentScreenshotUtil> fragmentScreenshotUtilProvider) {
    this.stringProvider = stringProvider;
    this.screenManagerBusProvider = screenManagerBusProvider;
    this.fragmentScreenshotUtilProvider = fragmentScreenshotUtilProvider;
  }

  public static MembersInjector<MarketingMessagesFragment> create(
      Provider<StringProvider> stringProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<FragmentScreenshotUtil> fragmentScreenshotUtilProvider) {
    return new MarketingMessagesFragment_MembersInjector(stringProvider, screenManagerBusProvider, fragmentScreenshotUtilProvider);
  }

  @Override
  public void injectMembers(MarketingMessagesFragment instance) {
    // If a provider throws here, the earlier fields are already assigned and the later ones stay
    // untouched.
    injectStringProvider(instance, stringProvider.get());
    injectScreenManagerBus(instance, screenManagerBusProvider.get());
    injectFragmentScreenshotUtil(instance, fragmentScreenshotUtilProvider.get());
  }

  public static void injectStringProvider(MarketingMessagesFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectScreenManagerBus(MarketingMessagesFragment instance,
      ScreenManagerBus screenManagerBus) {
    instance.screenManagerBus = screenManagerBus;
  }

  /**
   * Public and static, so any caller can set this one field without touching the other two fields
   * or any provider.
   */
  public static void injectFragmentScreenshotUtil(MarketingMessagesFragment instance,
      FragmentScreenshotUtil fragmentScreenshotUtil) {
    instance.fragmentScreenshotUtil = fragmentScreenshotUtil;
  }
}
