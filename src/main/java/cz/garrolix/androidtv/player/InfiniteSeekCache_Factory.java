/*
 * Supplies InfiniteSeekCache instances to Dagger from five providers: channel EPG repository,
 * playback loader, playable factory, timed data repository and playback queue. get() resolves
 * every provider and passes the values to newInstance(), which calls the InfiniteSeekCache
 * constructor. create() only stores the providers, so no dependency is built until get() is
 * called. All three entry points pass the five arguments by position, so they must keep the
 * constructor's parameter order.
 */
package cz.garrolix.androidtv.player;

import cz.garrolix.android.common.media.loader.PlaybackLoader;
import cz.garrolix.android.common.media.queue.PlaybackQueue;
import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.android.repository.TimedDataRepository;
import cz.garrolix.android.repository.epg.ChannelEpgRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfiniteSeekCache_Factory implements Factory<InfiniteSeekCache> {
  private final Provider<ChannelEpgRepository> channelEpgRepositoryProvider;

  private final Provider<PlaybackLoader> playbackLoaderProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  private final Provider<TimedDataRepository> timedDataRepositoryProvider;

  private final Provider<PlaybackQueue> playbackQueueProvider;

  public InfiniteSeekCache_Factory(Provider<ChannelEpgRepository> channelEpgRepositoryProvider,
      Provider<PlaybackLoader> playbackLoaderProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<TimedDataRepository> timedDataRepositoryProvider,
      Provider<PlaybackQueue> playbackQueueProvider) {
    this.channelEpgRepositoryProvider = channelEpgRepositoryProvider;
    this.playbackLoaderProvider = playbackLoaderProvider;
    this.playableFactoryProvider = playableFactoryProvider;
    this.timedDataRepositoryProvider = timedDataRepositoryProvider;
    this.playbackQueueProvider = playbackQueueProvider;
  }

  @Override
  public InfiniteSeekCache get() {
    // Resolves all five providers on each call, in constructor order, so every call builds a
    // separate InfiniteSeekCache; a shared cache exists only if the caller keeps one result or the
    // binding using this factory is scoped.
    return newInstance(channelEpgRepositoryProvider.get(), playbackLoaderProvider.get(), playableFactoryProvider.get(), timedDataRepositoryProvider.get(), playbackQueueProvider.get());
  }

  public static InfiniteSeekCache_Factory create(
      Provider<ChannelEpgRepository> channelEpgRepositoryProvider,
      Provider<PlaybackLoader> playbackLoaderProvider,
      Provider<PlayableFactory> playableFactoryProvider,
      Provider<TimedDataRepository> timedDataRepositoryProvider,
      Provider<PlaybackQueue> playbackQueueProvider) {
    // Nothing is resolved here; the providers are only stored until get() runs.
    return new InfiniteSeekCache_Factory(channelEpgRepositoryProvider, playbackLoaderProvider, playableFactoryProvider, timedDataRepositoryProvider, playbackQueueProvider);
  }

  /**
   * Builds an InfiniteSeekCache straight from dependencies already in hand, without going through
   * any provider.
   */
  public static InfiniteSeekCache newInstance(ChannelEpgRepository channelEpgRepository,
      PlaybackLoader playbackLoader, PlayableFactory playableFactory,
      TimedDataRepository timedDataRepository, PlaybackQueue playbackQueue) {
    return new InfiniteSeekCache(channelEpgRepository, playbackLoader, playableFactory, timedDataRepository, playbackQueue);
  }
}
