/*
 * Builds VodPresenterSelector objects for Dagger. Each selector receives a provider of
 * VodCardListRowPresenter rather than an instance, so the selector can obtain row presenters
 * itself.
 */
package cz.garrolix.androidtv.vod;

import cz.garrolix.androidtv.vod.card.VodCardListRowPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VodPresenterSelector_Factory implements Factory<VodPresenterSelector> {
  private final Provider<VodCardListRowPresenter> vodCardListRowPresenterProvider;

  public VodPresenterSelector_Factory(
      Provider<VodCardListRowPresenter> vodCardListRowPresenterProvider) {
    this.vodCardListRowPresenterProvider = vodCardListRowPresenterProvider;
  }

  /**
   * Keeps no cached value: every call constructs a new selector around the same stored provider.
   */
  @Override
  public VodPresenterSelector get() {
    return newInstance(vodCardListRowPresenterProvider);
  }

  public static VodPresenterSelector_Factory create(
      Provider<VodCardListRowPresenter> vodCardListRowPresenterProvider) {
    return new VodPresenterSelector_Factory(vodCardListRowPresenterProvider);
  }

  /**
   * Static entry point usable without a factory instance. It passes the provider through without
   * calling get().
   */
  public static VodPresenterSelector newInstance(
      Provider<VodCardListRowPresenter> vodCardListRowPresenterProvider) {
    return new VodPresenterSelector(vodCardListRowPresenterProvider);
  }
}
