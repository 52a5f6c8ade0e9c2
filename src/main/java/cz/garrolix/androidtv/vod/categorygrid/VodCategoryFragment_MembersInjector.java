/*
 * Fills three fields of a VodCategoryFragment from Dagger providers: screenManagerBus,
 * stringProvider and detailResolver. injectMembers asks each provider for a value and assigns it
 * through the matching static helper, always in that order. A caller can also use the static
 * helpers alone to set one field with a value it already holds. Each helper writes its field
 * directly, so none of those fields can be private.
 */
package cz.garrolix.androidtv.vod.categorygrid;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.androidtv.detail.DetailResolver;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VodCategoryFragment_MembersInjector implements MembersInjector<VodCategoryFragment> {
  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<DetailResolver> detailResolverProvider;

  public VodCategoryFragment_MembersInjector(Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<StringProvider> stringProvider, Provider<DetailResolver> detailResolverProvider) {
    this.screenManagerBusProvider = screenManagerBusProvider;
    this.stringProvider = stringProvider;
    this.detailResolverProvider = detailResolverProvider;
  }

  /**
   * create only stores the providers, and nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<VodCategoryFragment> create(
      Provider<ScreenManagerBus> screenManagerBusProvider, Provider<StringProvider> stringProvider,
      Provider<DetailResolver> detailResolverProvider) {
    return new VodCategoryFragment_MembersInjector(screenManagerBusProvider, stringProvider, detailResolverProvider);
  }

  @Override
  public void injectMembers(VodCategoryFragment instance) {
    // Each get() runs at injection time. If a provider throws, the fields before it are already
    // set and the ones after it are left unassigned by this call.
    injectScreenManagerBus(instance, screenManagerBusProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectDetailResolver(instance, detailResolverProvider.get());
  }

  public static void injectScreenManagerBus(VodCategoryFragment instance,
      ScreenManagerBus screenManagerBus) {
    // This is a plain store with no null check, so passing null leaves the field null.
    instance.screenManagerBus = screenManagerBus;
  }

  public static void injectStringProvider(VodCategoryFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectDetailResolver(VodCategoryFragment instance,
      DetailResolver detailResolver) {
    instance.detailResolver = detailResolver;
  }
}
