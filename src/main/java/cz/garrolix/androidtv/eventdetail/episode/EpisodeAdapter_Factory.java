/*
 * Builds EpisodeAdapter objects from three providers. get() asks the shadow overlay, string and
 * time providers for a value, in that order, and passes the results to newInstance, which calls
 * the adapter constructor. create wraps this class's constructor, so callers need not use new on
 * it.
 */
package cz.garrolix.androidtv.eventdetail.episode;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.androidtv.component.card.ShadowOverlayUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpisodeAdapter_Factory implements Factory<EpisodeAdapter> {
  private final Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  public EpisodeAdapter_Factory(Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider,
      Provider<StringProvider> stringProvider, Provider<TimeInfo> timeInfoProvider) {
    this.shadowOverlayUtilsProvider = shadowOverlayUtilsProvider;
    this.stringProvider = stringProvider;
    this.timeInfoProvider = timeInfoProvider;
  }

  @Override
  public EpisodeAdapter get() {
    // Each call constructs a new EpisodeAdapter, and this factory keeps no reference to the
    // adapters it returns, so two injections through the same factory receive two distinct
    // adapters.
    return newInstance(shadowOverlayUtilsProvider.get(), stringProvider.get(), timeInfoProvider.get());
  }

  public static EpisodeAdapter_Factory create(
      Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider,
      Provider<StringProvider> stringProvider, Provider<TimeInfo> timeInfoProvider) {
    return new EpisodeAdapter_Factory(shadowOverlayUtilsProvider, stringProvider, timeInfoProvider);
  }

  public static EpisodeAdapter newInstance(ShadowOverlayUtils shadowOverlayUtils,
      StringProvider stringProvider, TimeInfo timeInfo) {
    return new EpisodeAdapter(shadowOverlayUtils, stringProvider, timeInfo);
  }
}
