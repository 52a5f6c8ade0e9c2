/*
 * Fills a PvrFragment.RecordsFragment's StringProvider and PvrItemAdapter fields. injectMembers
 * asks each stored provider for a value and passes it to the matching static setter, which writes
 * the field directly. The fields therefore cannot be private.
 */
package cz.garrolix.androidtv.pvr;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.androidtv.pvr.adapter.PvrItemAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PvrFragment_RecordsFragment_MembersInjector implements MembersInjector<PvrFragment.RecordsFragment> {
  private final Provider<StringProvider> stringProvider;

  private final Provider<PvrItemAdapter> pvrItemAdapterProvider;

  public PvrFragment_RecordsFragment_MembersInjector(Provider<StringProvider> stringProvider,
      Provider<PvrItemAdapter> pvrItemAdapterProvider) {
    this.stringProvider = stringProvider;
    this.pvrItemAdapterProvider = pvrItemAdapterProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers holding the result reach only
   * injectMembers.
   */
  public static MembersInjector<PvrFragment.RecordsFragment> create(
      Provider<StringProvider> stringProvider, Provider<PvrItemAdapter> pvrItemAdapterProvider) {
    return new PvrFragment_RecordsFragment_MembersInjector(stringProvider, pvrItemAdapterProvider);
  }

  @Override
  public void injectMembers(PvrFragment.RecordsFragment instance) {
    // Each call fetches from pvrItemAdapterProvider again. With PvrItemAdapter_Factory behind it,
    // every injected fragment gets its own adapter.
    injectStringProvider(instance, stringProvider.get());
    injectPvrItemAdapter(instance, pvrItemAdapterProvider.get());
  }

  public static void injectStringProvider(PvrFragment.RecordsFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectPvrItemAdapter(PvrFragment.RecordsFragment instance,
      PvrItemAdapter pvrItemAdapter) {
    instance.pvrItemAdapter = pvrItemAdapter;
  }
}
