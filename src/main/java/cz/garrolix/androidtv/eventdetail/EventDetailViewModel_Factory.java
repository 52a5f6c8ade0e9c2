/*
 * Builds EventDetailViewModel objects for Dagger from five dependencies: the event detail
 * repository, the channel repository, PinInfo, a DetailModelCreator.Factory and a StringProvider.
 * Each dependency sits behind its own Provider. get resolves them all and passes them to
 * newInstance in the constructor's own argument order. No view model is cached here, so every get
 * asks the Providers again and returns a new instance.
 */
package cz.garrolix.androidtv.eventdetail;

import cz.garrolix.android.common.translations.StringProvider;
import cz.garrolix.android.common.util.PinInfo;
import cz.garrolix.android.entities.eventdetail.DetailModelCreator;
import cz.garrolix.android.repository.EventDetailRepository;
import cz.garrolix.android.repository.channel.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventDetailViewModel_Factory implements Factory<EventDetailViewModel> {
  private final Provider<EventDetailRepository> repositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<PinInfo> pinInfoProvider;

  /**
   * Holds a Provider of DetailModelCreator.Factory, not of a DetailModelCreator, so the view model
   * receives the factory object rather than a finished creator.
   */
  private final Provider<DetailModelCreator.Factory> modelCreatorFactoryProvider;

  private final Provider<StringProvider> stringProvider;

  public EventDetailViewModel_Factory(Provider<EventDetailRepository> repositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider, Provider<PinInfo> pinInfoProvider,
      Provider<DetailModelCreator.Factory> modelCreatorFactoryProvider,
      Provider<StringProvider> stringProvider) {
    this.repositoryProvider = repositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.pinInfoProvider = pinInfoProvider;
    this.modelCreatorFactoryProvider = modelCreatorFactoryProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public EventDetailViewModel get() {
    // Argument order must match newInstance, which mirrors the constructor. Each of the five
    // Providers is asked exactly once per call, from left to right.
    return newInstance(repositoryProvider.get(), channelRepositoryProvider.get(), pinInfoProvider.get(), modelCreatorFactoryProvider.get(), stringProvider.get());
  }

  public static EventDetailViewModel_Factory create(
      Provider<EventDetailRepository> repositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider, Provider<PinInfo> pinInfoProvider,
      Provider<DetailModelCreator.Factory> modelCreatorFactoryProvider,
      Provider<StringProvider> stringProvider) {
    return new EventDetailViewModel_Factory(repositoryProvider, channelRepositoryProvider, pinInfoProvider, modelCreatorFactoryProvider, stringProvider);
  }

  public static EventDetailViewModel newInstance(EventDetailRepository repository,
      ChannelRepository channelRepository, PinInfo pinInfo,
      DetailModelCreator.Factory modelCreatorFactory, StringProvider stringProvider) {
    return new EventDetailViewModel(repository, channelRepository, pinInfo, modelCreatorFactory, stringProvider);
  }
}
