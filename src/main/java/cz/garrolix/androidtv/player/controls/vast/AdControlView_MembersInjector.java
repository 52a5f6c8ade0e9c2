/*
 * Supplies AdControlView with a time formatter, a string source and a client-ads flag, each taken
 * from its provider when injectMembers runs. The flag comes from a Boolean binding qualified as
 * supportClientAds, which keeps it apart from any other Boolean binding.
 */
package cz.garrolix.androidtv.player.controls.vast;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.RemainingTimeFormatter;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

public final class AdControlView_MembersInjector implements MembersInjector<AdControlView> {
  private final Provider<RemainingTimeFormatter> remainingTimeFormatterProvider;

  private final Provider<StringProvider> stringProvider;

  /**
   * Boxed provider whose value is unboxed when passed to injectSupportClientAds, so a null from
   * the binding would throw NullPointerException there.
   */
  private final Provider<Boolean> supportClientAdsProvider;

  public AdControlView_MembersInjector(
      Provider<RemainingTimeFormatter> remainingTimeFormatterProvider,
      Provider<StringProvider> stringProvider, Provider<Boolean> supportClientAdsProvider) {
    this.remainingTimeFormatterProvider = remainingTimeFormatterProvider;
    this.stringProvider = stringProvider;
    this.supportClientAdsProvider = supportClientAdsProvider;
  }

  public static MembersInjector<AdControlView> create(
      Provider<RemainingTimeFormatter> remainingTimeFormatterProvider,
      Provider<StringProvider> stringProvider, Provider<Boolean> supportClientAdsProvider) {
    return new AdControlView_MembersInjector(remainingTimeFormatterProvider, stringProvider, supportClientAdsProvider);
  }

  /**
   * Assigns the formatter, then the strings, then the flag, with one get() call for each.
   */
  @Override
  public void injectMembers(AdControlView instance) {
    injectRemainingTimeFormatter(instance, remainingTimeFormatterProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectSupportClientAds(instance, supportClientAdsProvider.get());
  }

  public static void injectRemainingTimeFormatter(AdControlView instance,
      RemainingTimeFormatter remainingTimeFormatter) {
    instance.remainingTimeFormatter = remainingTimeFormatter;
  }

  public static void injectStringProvider(AdControlView instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  /**
   * The qualifier names which Boolean binding feeds this parameter; because the parameter is
   * primitive, the field can only ever hold true or false.
   */
  @Named("supportClientAds")
  public static void injectSupportClientAds(AdControlView instance, boolean supportClientAds) {
    instance.supportClientAds = supportClientAds;
  }
}
