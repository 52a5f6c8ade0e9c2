/*
 * Builds LocalEpgAdapter instances for Dagger by passing an EPG repository and a playback queue,
 * each taken from its provider, to the adapter's constructor.
 */
package cz.garrolix.androidtv.player.epg;

import cz.garrolix.android.common.media.queue.PlaybackQueue;
import cz.garrolix.android.repository.epg.ChannelEpgRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalEpgAdapter_Factory implements Factory<LocalEpgAdapter> {
  private final Provider<ChannelEpgRepository> repositoryProvider;

  private final Provider<PlaybackQueue> queueProvider;

  public LocalEpgAdapter_Factory(Provider<ChannelEpgRepository> repositoryProvider,
      Provider<PlaybackQueue> queueProvider) {
    this.repositoryProvider = repositoryProvider;
    this.queueProvider = queueProvider;
  }

  /**
   * Creates a new adapter on every call, because newInstance always uses new; reuse, if any, is up
   * to whoever holds this factory.
   */
  @Override
  public LocalEpgAdapter get() {
    return newInstance(repositoryProvider.get(), queueProvider.get());
  }

  public static LocalEpgAdapter_Factory create(
      Provider<ChannelEpgRepository> repositoryProvider, Provider<PlaybackQueue> queueProvider) {
    return new LocalEpgAdapter_Factory(repositoryProvider, queueProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold both dependencies.
   */
  public static LocalEpgAdapter newInstance(ChannelEpgRepository repository, PlaybackQueue queue) {
    return new LocalEpgAdapter(repository, queue);
  }
}
