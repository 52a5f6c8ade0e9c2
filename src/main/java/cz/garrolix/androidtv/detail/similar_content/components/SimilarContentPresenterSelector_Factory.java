/*
 * Creates SimilarContentPresenterSelector objects that are each given a PosterListRowPresenter.
 * The factory stores the presenter provider, and every get call obtains a presenter from it and
 * constructs a new selector through newInstance. create wraps a provider in a new factory, while
 * newInstance builds a selector from an already available presenter.
 */
package cz.garrolix.androidtv.detail.similar_content.components;

import cz.garrolix.androidtv.homescreen.poster.PosterListRowPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimilarContentPresenterSelector_Factory implements Factory<SimilarContentPresenterSelector> {
  private final Provider<PosterListRowPresenter> posterListRowPresenterProvider;

  public SimilarContentPresenterSelector_Factory(
      Provider<PosterListRowPresenter> posterListRowPresenterProvider) {
    this.posterListRowPresenterProvider = posterListRowPresenterProvider;
  }

  /**
   * Returns a new selector each time; whether the presenter is shared depends on the provider's
   * scope.
   */
  @Override
  public SimilarContentPresenterSelector get() {
    return newInstance(posterListRowPresenterProvider.get());
  }

  public static SimilarContentPresenterSelector_Factory create(
      Provider<PosterListRowPresenter> posterListRowPresenterProvider) {
    return new SimilarContentPresenterSelector_Factory(posterListRowPresenterProvider);
  }

  public static SimilarContentPresenterSelector newInstance(
      PosterListRowPresenter posterListRowPresenter) {
    return new SimilarContentPresenterSelector(posterListRowPresenter);
  }
}
