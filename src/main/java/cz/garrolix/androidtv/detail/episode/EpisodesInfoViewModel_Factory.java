/*
 * Builds EpisodesInfoViewModel instances from a ContentRepository, a StringProvider and a
 * ScreenManagerBus. The factory keeps one provider per constructor argument. get resolves all
 * three on every call and passes them to newInstance, which calls the constructor with the
 * arguments in the same order. create wires the providers in, and newInstance lets a caller build
 * a view model from ready values without going through any provider.
 */
package cz.garrolix.androidtv.detail.episode;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.ContentRepository;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpisodesInfoViewModel_Factory implements Factory<EpisodesInfoViewModel> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  public EpisodesInfoViewModel_Factory(Provider<ContentRepository> contentRepositoryProvider,
      Provider<StringProvider> stringProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.stringProvider = stringProvider;
    this.screenManagerBusProvider = screenManagerBusProvider;
  }

  @Override
  public EpisodesInfoViewModel get() {
    // The argument order here must match newInstance and the view model constructor: repository,
    // then strings, then bus.
    return newInstance(contentRepositoryProvider.get(), stringProvider.get(), screenManagerBusProvider.get());
  }

  public static EpisodesInfoViewModel_Factory create(
      Provider<ContentRepository> contentRepositoryProvider,
      Provider<StringProvider> stringProvider, Provider<ScreenManagerBus> screenManagerBusProvider) {
    return new EpisodesInfoViewModel_Factory(contentRepositoryProvider, stringProvider, screenManagerBusProvider);
  }

  public static EpisodesInfoViewModel newInstance(ContentRepository contentRepository,
      StringProvider stringProvider, ScreenManagerBus screenManagerBus) {
    return new EpisodesInfoViewModel(contentRepository, stringProvider, screenManagerBus);
  }
}
