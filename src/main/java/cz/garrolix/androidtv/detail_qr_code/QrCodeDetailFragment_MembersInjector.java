/*
 * Injects a QrCodeDetailFragment's string provider field. It stores one provider and, on each
 * injectMembers call, assigns a value freshly obtained from it through the static
 * injectStringProvider method.
 */
package cz.garrolix.androidtv.detail_qr_code;

import cz.garrolix.android.common.translations.StringProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrCodeDetailFragment_MembersInjector implements MembersInjector<QrCodeDetailFragment> {
  private final Provider<StringProvider> stringProvider;

  public QrCodeDetailFragment_MembersInjector(Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<QrCodeDetailFragment> create(
      Provider<StringProvider> stringProvider) {
    return new QrCodeDetailFragment_MembersInjector(stringProvider);
  }

  /**
   * Each injection asks the provider anew, so repeated calls may replace the fragment's string
   * provider.
   */
  @Override
  public void injectMembers(QrCodeDetailFragment instance) {
    injectStringProvider(instance, stringProvider.get());
  }

  public static void injectStringProvider(QrCodeDetailFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
