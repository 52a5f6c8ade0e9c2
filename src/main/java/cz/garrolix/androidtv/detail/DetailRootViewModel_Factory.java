/*
 * Dagger factory for DetailRootViewModel, holding one provider for each of its four constructor
 * arguments: content repository, time info, string provider and screen manager bus. get asks each
 * provider once and passes the values to newInstance, which calls the constructor, so every get
 * yields a new view model.
 */
package cz.garrolix.androidtv.detail;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.ContentRepository;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailRootViewModel_Factory implements Factory<DetailRootViewModel> {
  private final Provider<ContentRepository> contentRepositoryProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  public DetailRootViewModel_Factory(Provider<ContentRepository> contentRepositoryProvider,
      Provider<TimeInfo> timeInfoProvider, Provider<StringProvider> stringProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider) {
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.stringProvider = stringProvider;
    this.screenManagerBusProvider = screenManagerBusProvider;
  }

  @Override
  public DetailRootViewModel get() {
    // The providers are read once per call, in the order listed. Whether dependency instances are
    // reused across view models depends on their scopes, not on this factory.
    return newInstance(contentRepositoryProvider.get(), timeInfoProvider.get(), stringProvider.get(), screenManagerBusProvider.get());
  }

  /**
   * Only stores the providers; nothing is requested from them until get runs.
   */
  public static DetailRootViewModel_Factory create(
      Provider<ContentRepository> contentRepositoryProvider, Provider<TimeInfo> timeInfoProvider,
      Provider<StringProvider> stringProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider) {
    return new DetailRootViewModel_Factory(contentRepositoryProvider, timeInfoProvider, stringProvider, screenManagerBusProvider);
  }

  public static DetailRootViewModel newInstance(ContentRepository contentRepository,
      TimeInfo timeInfo, StringProvider stringProvider, ScreenManagerBus screenManagerBus) {
    return new DetailRootViewModel(contentRepository, timeInfo, stringProvider, screenManagerBus);
  }
}
