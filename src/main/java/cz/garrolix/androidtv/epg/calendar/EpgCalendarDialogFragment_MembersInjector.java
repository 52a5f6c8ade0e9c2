/*
 * Fills the injectable fields of an EpgCalendarDialogFragment that already exists. injectMembers
 * resolves the pager adapter factory and the string provider, then hands each to a static setter
 * that assigns the fragment's field directly. The fields stay unset until these setters run, and
 * the direct assignment needs the fields to be visible from this package.
 */
package cz.garrolix.androidtv.epg.calendar;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EpgCalendarDialogFragment_MembersInjector implements MembersInjector<EpgCalendarDialogFragment> {
  private final Provider<EpgCalendarPagerAdapter.Factory> pagerAdapterFactoryProvider;

  private final Provider<StringProvider> stringProvider;

  public EpgCalendarDialogFragment_MembersInjector(
      Provider<EpgCalendarPagerAdapter.Factory> pagerAdapterFactoryProvider,
      Provider<StringProvider> stringProvider) {
    this.pagerAdapterFactoryProvider = pagerAdapterFactoryProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<EpgCalendarDialogFragment> create(
      Provider<EpgCalendarPagerAdapter.Factory> pagerAdapterFactoryProvider,
      Provider<StringProvider> stringProvider) {
    return new EpgCalendarDialogFragment_MembersInjector(pagerAdapterFactoryProvider, stringProvider);
  }

  /**
   * Fields are set in a fixed order, pager adapter factory first. Each call fetches fresh values
   * from the providers, so injecting the same fragment twice overwrites both fields.
   */
  @Override
  public void injectMembers(EpgCalendarDialogFragment instance) {
    injectPagerAdapterFactory(instance, pagerAdapterFactoryProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectPagerAdapterFactory(EpgCalendarDialogFragment instance,
      EpgCalendarPagerAdapter.Factory pagerAdapterFactory) {
    instance.pagerAdapterFactory = pagerAdapterFactory;
  }

  public static void injectStringProvider(EpgCalendarDialogFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
