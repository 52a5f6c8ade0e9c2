/*
 * Supplies PlayableLoader objects through Dagger's Factory interface from three providers: a
 * ChannelRepository, an EpgRepository and a PlayableFactory. create() only captures the providers.
 * get() resolves all three when it is called and routes them through newInstance(), the one place
 * the PlayableLoader constructor is invoked. Callers that already hold the dependencies can call
 * newInstance() directly.
 */
package cz.garrolix.androidtv.util;

import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.android.repository.channel.ChannelRepository;
import cz.garrolix.android.repository.epg.EpgRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayableLoader_Factory implements Factory<PlayableLoader> {
  private final Provider<ChannelRepository> channelsRepositoryProvider;
  private final Provider<EpgRepository> epgRepositoryProvider;
  private final Provider<PlayableFactory> playableFactoryProvider;

  public PlayableLoader_Factory(
      Provider<ChannelRepository> channelsRepositoryProvider,
      Provider<EpgRepository> epgRepositoryProvider,
      Provider<PlayableFactory> playableFactoryProvider) {
    this.channelsRepositoryProvider = channelsRepositoryProvider;
    this.epgRepositoryProvider = epgRepositoryProvider;
    this.playableFactoryProvider = playableFactoryProvider;
  }

  @Override
  public PlayableLoader get() {
    // The argument order follows the constructor: channel repository, then EPG repository, then
    // playable factory. Each call yields a new PlayableLoader.
    return newInstance(
        channelsRepositoryProvider.get(), epgRepositoryProvider.get(), playableFactoryProvider.get());
  }

  public static PlayableLoader_Factory create(
      Provider<ChannelRepository> channelsRepositoryProvider,
      Provider<EpgRepository> epgRepositoryProvider,
      Provider<PlayableFactory> playableFactoryProvider) {
    return new PlayableLoader_Factory(
        channelsRepositoryProvider, epgRepositoryProvider, playableFactoryProvider);
  }

  public static PlayableLoader newInstance(
      ChannelRepository channelsRepository,
      EpgRepository epgRepository,
      PlayableFactory playableFactory) {
    return new PlayableLoader(channelsRepository, epgRepository, playableFactory);
  }
}
