/*
 * Builds ContentDetailViewModel instances for dependency injection. The seven providers are stored
 * once at construction. Each get() call asks every provider for a value and passes the results to
 * newInstance, which calls the view model's constructor. create is a static shortcut to this
 * class's constructor. newInstance lets a caller that already holds the dependencies build a view
 * model without any providers.
 */
package cz.garrolix.androidtv.eventdetail.content;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.android.repository.ContentRepository;
import cz.garrolix.android.repository.EventDetailRepository;
import cz.garrolix.android.repository.EventRepository;
import cz.garrolix.android.repository.SeriesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentDetailViewModel_Factory implements Factory<ContentDetailViewModel> {
  /**
   * Supplies the EventDetailRepository that reaches the view model constructor as its first
   * argument, named repository there.
   */
  private final Provider<EventDetailRepository> repositoryProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<SeriesRepository> seriesRepositoryProvider;

  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  private final Provider<ContentRepository> contentRepositoryProvider;

  public ContentDetailViewModel_Factory(Provider<EventDetailRepository> repositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<SeriesRepository> seriesRepositoryProvider, Provider<TimeInfo> timeInfoProvider,
      Provider<StringProvider> stringProvider, Provider<PlayableFactory> playableFactoryProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.seriesRepositoryProvider = seriesRepositoryProvider;
    this.timeInfoProvider = timeInfoProvider;
    this.stringProvider = stringProvider;
    this.playableFactoryProvider = playableFactoryProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
  }

  @Override
  public ContentDetailViewModel get() {
    // The argument order matches newInstance's parameters; because all seven types differ, a
    // mismatched order fails to compile instead of silently swapping values.
    return newInstance(repositoryProvider.get(), eventRepositoryProvider.get(), seriesRepositoryProvider.get(), timeInfoProvider.get(), stringProvider.get(), playableFactoryProvider.get(), contentRepositoryProvider.get());
  }

  public static ContentDetailViewModel_Factory create(
      Provider<EventDetailRepository> repositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<SeriesRepository> seriesRepositoryProvider, Provider<TimeInfo> timeInfoProvider,
      Provider<StringProvider> stringProvider, Provider<PlayableFactory> playableFactoryProvider,
      Provider<ContentRepository> contentRepositoryProvider) {
    return new ContentDetailViewModel_Factory(repositoryProvider, eventRepositoryProvider, seriesRepositoryProvider, timeInfoProvider, stringProvider, playableFactoryProvider, contentRepositoryProvider);
  }

  /**
   * Performs no null checks; whatever the caller passes reaches the ContentDetailViewModel
   * constructor unchanged.
   */
  public static ContentDetailViewModel newInstance(EventDetailRepository repository,
      EventRepository eventRepository, SeriesRepository seriesRepository, TimeInfo timeInfo,
      StringProvider stringProvider, PlayableFactory playableFactory,
      ContentRepository contentRepository) {
    return new ContentDetailViewModel(repository, eventRepository, seriesRepository, timeInfo, stringProvider, playableFactory, contentRepository);
  }
}
