/*
 * Builds SearchPresenterSelector objects from a channel list row presenter and a poster list row
 * presenter. Both providers are kept from construction. Each get call fetches one presenter of
 * each kind, channel first, and passes them to newInstance, which calls the selector constructor.
 */
package cz.garrolix.androidtv.search.components;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchPresenterSelector_Factory implements Factory<SearchPresenterSelector> {
  private final Provider<NonShadowableChannelListRowPresenter> channelListRowPresenterProvider;

  private final Provider<NonShadowablePosterListRowPresenter> posterListRowPresenterProvider;

  public SearchPresenterSelector_Factory(
      Provider<NonShadowableChannelListRowPresenter> channelListRowPresenterProvider,
      Provider<NonShadowablePosterListRowPresenter> posterListRowPresenterProvider) {
    this.channelListRowPresenterProvider = channelListRowPresenterProvider;
    this.posterListRowPresenterProvider = posterListRowPresenterProvider;
  }

  // Each call makes a new selector. Whether it shares presenters with earlier selectors depends on
  // the providers passed to create.
  @Override
  public SearchPresenterSelector get() {
    return newInstance(channelListRowPresenterProvider.get(), posterListRowPresenterProvider.get());
  }

  public static SearchPresenterSelector_Factory create(
      Provider<NonShadowableChannelListRowPresenter> channelListRowPresenterProvider,
      Provider<NonShadowablePosterListRowPresenter> posterListRowPresenterProvider) {
    return new SearchPresenterSelector_Factory(channelListRowPresenterProvider, posterListRowPresenterProvider);
  }

  // The parameter order, channel presenter then poster presenter, follows the
  // SearchPresenterSelector constructor. Because the two types differ, swapping them would not
  // compile.
  public static SearchPresenterSelector newInstance(
      NonShadowableChannelListRowPresenter channelListRowPresenter,
      NonShadowablePosterListRowPresenter posterListRowPresenter) {
    return new SearchPresenterSelector(channelListRowPresenter, posterListRowPresenter);
  }
}
