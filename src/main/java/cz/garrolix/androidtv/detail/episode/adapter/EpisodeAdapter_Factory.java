/*
 * Creates EpisodeAdapter instances, each built around a ShadowOverlayUtils. get pulls a value from
 * the stored provider on every call and passes it to newInstance. create wires a provider in,
 * while newInstance builds an adapter straight from a ready ShadowOverlayUtils.
 */
package cz.garrolix.androidtv.detail.episode.adapter;

import cz.garrolix.androidtv.component.card.ShadowOverlayUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpisodeAdapter_Factory implements Factory<EpisodeAdapter> {
  private final Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider;

  public EpisodeAdapter_Factory(Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider) {
    this.shadowOverlayUtilsProvider = shadowOverlayUtilsProvider;
  }

  @Override
  public EpisodeAdapter get() {
    return newInstance(shadowOverlayUtilsProvider.get());
  }

  public static EpisodeAdapter_Factory create(
      Provider<ShadowOverlayUtils> shadowOverlayUtilsProvider) {
    return new EpisodeAdapter_Factory(shadowOverlayUtilsProvider);
  }

  public static EpisodeAdapter newInstance(ShadowOverlayUtils shadowOverlayUtils) {
    return new EpisodeAdapter(shadowOverlayUtils);
  }
}
