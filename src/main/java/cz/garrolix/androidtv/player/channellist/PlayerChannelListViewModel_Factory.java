/*
 * Creates PlayerChannelListViewModel instances from a channel repository, a playable factory, a
 * PIN bus and a media controller. Each get() asks the four stored providers for their current
 * values and forwards them through newInstance to the view-model constructor. create() only wraps
 * the providers into a new factory, and newInstance can be called directly when the dependencies
 * are already at hand.
 */
package cz.garrolix.androidtv.player.channellist;

import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.common.util.PinBus;
import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.android.repository.channel.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerChannelListViewModel_Factory implements Factory<PlayerChannelListViewModel> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  private final Provider<PinBus> pinBusProvider;

  private final Provider<MediaController> mediaControllerProvider;

  public PlayerChannelListViewModel_Factory(Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlayableFactory> playableFactoryProvider, Provider<PinBus> pinBusProvider,
      Provider<MediaController> mediaControllerProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.playableFactoryProvider = playableFactoryProvider;
    this.pinBusProvider = pinBusProvider;
    this.mediaControllerProvider = mediaControllerProvider;
  }

  @Override
  public PlayerChannelListViewModel get() {
    // Nothing is cached here, so every call builds a new view model, and any reuse has to come
    // from the caller keeping the result.
    return newInstance(channelRepositoryProvider.get(), playableFactoryProvider.get(), pinBusProvider.get(), mediaControllerProvider.get());
  }

  public static PlayerChannelListViewModel_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlayableFactory> playableFactoryProvider, Provider<PinBus> pinBusProvider,
      Provider<MediaController> mediaControllerProvider) {
    return new PlayerChannelListViewModel_Factory(channelRepositoryProvider, playableFactoryProvider, pinBusProvider, mediaControllerProvider);
  }

  /**
   * The parameter order mirrors the constructor: repository, playable factory, PIN bus, then media
   * controller.
   */
  public static PlayerChannelListViewModel newInstance(ChannelRepository channelRepository,
      PlayableFactory playableFactory, PinBus pinBus, MediaController mediaController) {
    return new PlayerChannelListViewModel(channelRepository, playableFactory, pinBus, mediaController);
  }
}
