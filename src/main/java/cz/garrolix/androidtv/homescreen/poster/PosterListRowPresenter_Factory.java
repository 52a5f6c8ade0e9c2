/*
 * Supplies PosterListRowPresenter objects to Dagger. The presenter needs no dependencies, so one
 * lazily created shared factory serves every request, and each get() builds a fresh presenter.
 */
package cz.garrolix.androidtv.homescreen.poster;

import dagger.internal.Factory;

public final class PosterListRowPresenter_Factory implements Factory<PosterListRowPresenter> {
  @Override
  public PosterListRowPresenter get() {
    return newInstance();
  }

  public static PosterListRowPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PosterListRowPresenter newInstance() {
    return new PosterListRowPresenter();
  }

  private static final class InstanceHolder {
    private static final PosterListRowPresenter_Factory INSTANCE = new PosterListRowPresenter_Factory();
  }
}
