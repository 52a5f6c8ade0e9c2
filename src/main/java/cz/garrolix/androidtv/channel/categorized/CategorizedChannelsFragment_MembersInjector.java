/*
 * Fills a CategorizedChannelsFragment's string provider and its animation flag from two stored
 * providers. Each provider is read at injection time, and the value is written through public
 * static setters that also serve callers holding ready values.
 */
package cz.garrolix.androidtv.channel.categorized;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class CategorizedChannelsFragment_MembersInjector implements MembersInjector<CategorizedChannelsFragment> {
  private final Provider<StringProvider> stringProvider;

  /**
   * Supplies the boolean bound under the name disableAnimations; the matching qualifier sits on
   * the setter below.
   */
  private final Provider<Boolean> disableAnimationsProvider;

  public CategorizedChannelsFragment_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<Boolean> disableAnimationsProvider) {
    this.stringProvider = stringProvider;
    this.disableAnimationsProvider = disableAnimationsProvider;
  }

  public static MembersInjector<CategorizedChannelsFragment> create(
      Provider<StringProvider> stringProvider, Provider<Boolean> disableAnimationsProvider) {
    return new CategorizedChannelsFragment_MembersInjector(stringProvider, disableAnimationsProvider);
  }

  @Override
  public void injectMembers(CategorizedChannelsFragment instance) {
    injectStringProvider(instance, stringProvider.get());
    // The Boolean from the provider is unboxed into the setter's boolean parameter. A null value
    // here throws NullPointerException before the field is written.
    injectDisableAnimations(instance, disableAnimationsProvider.get());
  }

  public static void injectStringProvider(CategorizedChannelsFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @Named("disableAnimations")
  public static void injectDisableAnimations(CategorizedChannelsFragment instance,
      boolean disableAnimations) {
    instance.disableAnimations = disableAnimations;
  }
}
