/*
 * Builds EpisodesDetailViewModel instances for dependency injection. get() asks the series
 * repository, string and time providers for a value and hands them to newInstance, which calls the
 * view model's constructor. create is a static shortcut to this class's constructor.
 */
package cz.garrolix.androidtv.eventdetail.episodes;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.repository.SeriesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpisodesDetailViewModel_Factory implements Factory<EpisodesDetailViewModel> {
  private final Provider<SeriesRepository> seriesRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  public EpisodesDetailViewModel_Factory(Provider<SeriesRepository> seriesRepositoryProvider,
      Provider<StringProvider> stringProvider, Provider<TimeInfo> timeInfoProvider) {
    this.seriesRepositoryProvider = seriesRepositoryProvider;
    this.stringProvider = stringProvider;
    this.timeInfoProvider = timeInfoProvider;
  }

  @Override
  public EpisodesDetailViewModel get() {
    // Values are fetched on every call, so each get() yields a separate view model; the argument
    // order matches newInstance's parameters, and since the three types differ, a swap fails to
    // compile.
    return newInstance(seriesRepositoryProvider.get(), stringProvider.get(), timeInfoProvider.get());
  }

  public static EpisodesDetailViewModel_Factory create(
      Provider<SeriesRepository> seriesRepositoryProvider, Provider<StringProvider> stringProvider,
      Provider<TimeInfo> timeInfoProvider) {
    return new EpisodesDetailViewModel_Factory(seriesRepositoryProvider, stringProvider, timeInfoProvider);
  }

  public static EpisodesDetailViewModel newInstance(SeriesRepository seriesRepository,
      StringProvider stringProvider, TimeInfo timeInfo) {
    return new EpisodesDetailViewModel(seriesRepository, stringProvider, timeInfo);
  }
}
