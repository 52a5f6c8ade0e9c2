/*
 * Dagger factory for HomeScreenPresenterSelector, which is built from a channel-row presenter and
 * a poster-row presenter. create stores both providers. get fetches one presenter of each kind and
 * passes them to newInstance, which calls the constructor in the same argument order.
 */
package cz.garrolix.androidtv.homescreen;

import cz.garrolix.androidtv.homescreen.channel.ChannelListRowPresenter;
import cz.garrolix.androidtv.homescreen.poster.PosterListRowPresenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeScreenPresenterSelector_Factory implements Factory<HomeScreenPresenterSelector> {
  private final Provider<ChannelListRowPresenter> channelListRowPresenterProvider;

  private final Provider<PosterListRowPresenter> posterListRowPresenterProvider;

  public HomeScreenPresenterSelector_Factory(
      Provider<ChannelListRowPresenter> channelListRowPresenterProvider,
      Provider<PosterListRowPresenter> posterListRowPresenterProvider) {
    this.channelListRowPresenterProvider = channelListRowPresenterProvider;
    this.posterListRowPresenterProvider = posterListRowPresenterProvider;
  }

  @Override
  public HomeScreenPresenterSelector get() {
    // Both presenters are requested on every get, so each selector built here receives whatever
    // instances the providers return at that moment, which are new ones unless the bindings are
    // scoped.
    return newInstance(channelListRowPresenterProvider.get(), posterListRowPresenterProvider.get());
  }

  public static HomeScreenPresenterSelector_Factory create(
      Provider<ChannelListRowPresenter> channelListRowPresenterProvider,
      Provider<PosterListRowPresenter> posterListRowPresenterProvider) {
    return new HomeScreenPresenterSelector_Factory(channelListRowPresenterProvider, posterListRowPresenterProvider);
  }

  public static HomeScreenPresenterSelector newInstance(
      ChannelListRowPresenter channelListRowPresenter,
      PosterListRowPresenter posterListRowPresenter) {
    return new HomeScreenPresenterSelector(channelListRowPresenter, posterListRowPresenter);
  }
}
