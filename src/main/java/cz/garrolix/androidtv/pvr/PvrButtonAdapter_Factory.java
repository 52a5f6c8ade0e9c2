/*
 * Supplies PvrButtonAdapter instances to Dagger: each get call pulls a StringProvider from the
 * held provider and passes it to newInstance, which calls the adapter's constructor, so every get
 * returns a new adapter.
 */
package cz.garrolix.androidtv.pvr;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PvrButtonAdapter_Factory implements Factory<PvrButtonAdapter> {
  private final Provider<StringProvider> stringProvider;

  public PvrButtonAdapter_Factory(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  @Override
  public PvrButtonAdapter get() {
    return newInstance(stringProvider.get());
  }

  public static PvrButtonAdapter_Factory create(Provider<StringProvider> stringProvider) {
    return new PvrButtonAdapter_Factory(stringProvider);
  }

  /**
   * Static so callers with a StringProvider already in hand can build the adapter without any
   * Provider.
   */
  public static PvrButtonAdapter newInstance(StringProvider stringProvider) {
    return new PvrButtonAdapter(stringProvider);
  }
}
