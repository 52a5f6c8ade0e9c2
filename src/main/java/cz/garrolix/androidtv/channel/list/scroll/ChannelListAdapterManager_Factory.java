/*
 * Supplies ChannelListAdapterManager objects to the dependency graph, holding one Provider per
 * constructor argument. get() asks each of the seven providers for a value and passes the results
 * to newInstance, which calls the manager's constructor in the same argument order. create only
 * wraps a set of providers in a new factory. newInstance can also be called directly by code that
 * already holds resolved objects, which skips the providers entirely. The factory keeps no state
 * beyond its final provider references.
 */
package cz.garrolix.androidtv.channel.list.scroll;

import cz.garrolix.android.common.time.TimeInfo;
import cz.garrolix.android.repository.channel.ChannelPositions;
import cz.garrolix.android.repository.epg.ChannelEpgRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelListAdapterManager_Factory implements Factory<ChannelListAdapterManager> {
  private final Provider<TimeInfo> timeInfoProvider;

  private final Provider<ChannelEpgRepository> repositoryProvider;

  private final Provider<ChannelPositions> channelPositionsProvider;

  private final Provider<ChannelListProgramAdapter.Left> leftAdapterProvider;

  private final Provider<ChannelListProgramAdapter.Right> rightAdapterProvider;

  /**
   * The top and bottom providers have the same type, ChannelListChannelAdapter, so only their
   * position tells them apart. Swapping them in create or in the constructor would swap the two
   * adapters without any type error.
   */
  private final Provider<ChannelListChannelAdapter> topAdapterProvider;

  private final Provider<ChannelListChannelAdapter> bottomAdapterProvider;

  public ChannelListAdapterManager_Factory(Provider<TimeInfo> timeInfoProvider,
      Provider<ChannelEpgRepository> repositoryProvider,
      Provider<ChannelPositions> channelPositionsProvider,
      Provider<ChannelListProgramAdapter.Left> leftAdapterProvider,
      Provider<ChannelListProgramAdapter.Right> rightAdapterProvider,
      Provider<ChannelListChannelAdapter> topAdapterProvider,
      Provider<ChannelListChannelAdapter> bottomAdapterProvider) {
    this.timeInfoProvider = timeInfoProvider;
    this.repositoryProvider = repositoryProvider;
    this.channelPositionsProvider = channelPositionsProvider;
    this.leftAdapterProvider = leftAdapterProvider;
    this.rightAdapterProvider = rightAdapterProvider;
    this.topAdapterProvider = topAdapterProvider;
    this.bottomAdapterProvider = bottomAdapterProvider;
  }

  @Override
  public ChannelListAdapterManager get() {
    // Every provider is queried on each call, in constructor order. A scoped provider therefore
    // hands back its shared object, while an unscoped one builds a fresh object for this manager.
    return newInstance(timeInfoProvider.get(), repositoryProvider.get(), channelPositionsProvider.get(), leftAdapterProvider.get(), rightAdapterProvider.get(), topAdapterProvider.get(), bottomAdapterProvider.get());
  }

  public static ChannelListAdapterManager_Factory create(
      Provider<TimeInfo> timeInfoProvider,
      Provider<ChannelEpgRepository> repositoryProvider,
      Provider<ChannelPositions> channelPositionsProvider,
      Provider<ChannelListProgramAdapter.Left> leftAdapterProvider,
      Provider<ChannelListProgramAdapter.Right> rightAdapterProvider,
      Provider<ChannelListChannelAdapter> topAdapterProvider,
      Provider<ChannelListChannelAdapter> bottomAdapterProvider) {
    // Returns a new factory on every call, with the providers stored as given.
    return new ChannelListAdapterManager_Factory(timeInfoProvider, repositoryProvider, channelPositionsProvider, leftAdapterProvider, rightAdapterProvider, topAdapterProvider, bottomAdapterProvider);
  }

  public static ChannelListAdapterManager newInstance(TimeInfo timeInfo,
      ChannelEpgRepository repository, ChannelPositions channelPositions,
      ChannelListProgramAdapter.Left leftAdapter, ChannelListProgramAdapter.Right rightAdapter,
      ChannelListChannelAdapter topAdapter, ChannelListChannelAdapter bottomAdapter) {
    return new ChannelListAdapterManager(timeInfo, repository, channelPositions, leftAdapter, rightAdapter, topAdapter, bottomAdapter);
  }
}
