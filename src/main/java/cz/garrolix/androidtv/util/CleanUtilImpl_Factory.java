/*
 * Assembles CleanUtilImpl objects from eight providers. get() reads seven of them at once, but the
 * media controller provider is not read: it is wrapped with DoubleCheck.lazy into a Lazy, so the
 * controller is only requested when CleanUtilImpl first calls get() on that Lazy, and that first
 * value is then reused by the same Lazy. The resolved values go by position to newInstance and on
 * to the CleanUtilImpl constructor.
 */
package cz.garrolix.androidtv.util;

import android.content.Context;

import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.common.media.queue.PlaybackQueue;
import cz.garrolix.android.repository.base.BaseRepository;
import cz.garrolix.android.repository.channel.ChannelRepository;
import cz.garrolix.android.repository.epg.ChannelEpgRepository;
import cz.garrolix.android.repository.epg.EpgRepository;
import cz.garrolix.androidtv.homescreen.ContinueWatchingAutoplayStatus;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CleanUtilImpl_Factory implements Factory<CleanUtilImpl> {
  private final Provider<EpgRepository> epgRepositoryProvider;

  /**
   * Kept as a plain provider rather than resolved, because get() turns it into a Lazy instead of
   * calling it.
   */
  private final Provider<MediaController> mediaControllerLazyProvider;

  private final Provider<BaseRepository> baseRepositoryProvider;

  private final Provider<ChannelEpgRepository> channelEpgRepositoryProvider;

  private final Provider<ContinueWatchingAutoplayStatus> continueWatchingAutoplayStatusProvider;

  private final Provider<PlaybackQueue> playbackQueueProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<Context> appContextProvider;

  public CleanUtilImpl_Factory(Provider<EpgRepository> epgRepositoryProvider,
      Provider<MediaController> mediaControllerLazyProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<ChannelEpgRepository> channelEpgRepositoryProvider,
      Provider<ContinueWatchingAutoplayStatus> continueWatchingAutoplayStatusProvider,
      Provider<PlaybackQueue> playbackQueueProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<Context> appContextProvider) {
    this.epgRepositoryProvider = epgRepositoryProvider;
    this.mediaControllerLazyProvider = mediaControllerLazyProvider;
    this.baseRepositoryProvider = baseRepositoryProvider;
    this.channelEpgRepositoryProvider = channelEpgRepositoryProvider;
    this.continueWatchingAutoplayStatusProvider = continueWatchingAutoplayStatusProvider;
    this.playbackQueueProvider = playbackQueueProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.appContextProvider = appContextProvider;
  }

  /**
   * Each call makes a new Lazy wrapper, so two CleanUtilImpl instances do not share a cached media
   * controller through this factory, though the provider itself may return the same object to
   * both.
   */
  @Override
  public CleanUtilImpl get() {
    return newInstance(epgRepositoryProvider.get(), DoubleCheck.lazy(mediaControllerLazyProvider), baseRepositoryProvider.get(), channelEpgRepositoryProvider.get(), continueWatchingAutoplayStatusProvider.get(), playbackQueueProvider.get(), channelRepositoryProvider.get(), appContextProvider.get());
  }

  /**
   * Stores the eight providers only; none is read until get().
   */
  public static CleanUtilImpl_Factory create(Provider<EpgRepository> epgRepositoryProvider,
      Provider<MediaController> mediaControllerLazyProvider,
      Provider<BaseRepository> baseRepositoryProvider,
      Provider<ChannelEpgRepository> channelEpgRepositoryProvider,
      Provider<ContinueWatchingAutoplayStatus> continueWatchingAutoplayStatusProvider,
      Provider<PlaybackQueue> playbackQueueProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<Context> appContextProvider) {
    return new CleanUtilImpl_Factory(epgRepositoryProvider, mediaControllerLazyProvider, baseRepositoryProvider, channelEpgRepositoryProvider, continueWatchingAutoplayStatusProvider, playbackQueueProvider, channelRepositoryProvider, appContextProvider);
  }

  /**
   * Takes the media controller as a Lazy rather than the object itself; callers passing values
   * directly must wrap it, for example with DoubleCheck.lazy, and keep the eight arguments in
   * constructor order.
   */
  public static CleanUtilImpl newInstance(EpgRepository epgRepository,
      Lazy<MediaController> mediaControllerLazy, BaseRepository baseRepository,
      ChannelEpgRepository channelEpgRepository,
      ContinueWatchingAutoplayStatus continueWatchingAutoplayStatus, PlaybackQueue playbackQueue,
      ChannelRepository channelRepository, Context appContext) {
    return new CleanUtilImpl(epgRepository, mediaControllerLazy, baseRepository, channelEpgRepository, continueWatchingAutoplayStatus, playbackQueue, channelRepository, appContext);
  }
}
