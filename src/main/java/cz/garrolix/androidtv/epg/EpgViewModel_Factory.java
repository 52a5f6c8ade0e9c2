/*
 * Builds EpgViewModel instances for Dagger from four providers stored at construction. get() asks
 * each provider for a value and passes the values through newInstance to the EpgViewModel
 * constructor. The order is Epg2Repository, ChannelRepository, MediaController, then EpgEdgeInfo.
 * newInstance lets a caller build the view model from dependencies it already holds, without the
 * providers.
 */
package cz.garrolix.androidtv.epg;

import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.common.time.EpgEdgeInfo;
import cz.garrolix.android.repository.channel.ChannelRepository;
import cz.garrolix.android.repository.epg2.Epg2Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgViewModel_Factory implements Factory<EpgViewModel> {
  private final Provider<Epg2Repository> epg2RepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<MediaController> mediaControllerProvider;

  /**
   * The EpgEdgeInfo provider is called only inside get(), like the other three.
   */
  private final Provider<EpgEdgeInfo> epgEdgeInfoProvider;

  public EpgViewModel_Factory(Provider<Epg2Repository> epg2RepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<MediaController> mediaControllerProvider, Provider<EpgEdgeInfo> epgEdgeInfoProvider) {
    this.epg2RepositoryProvider = epg2RepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.epgEdgeInfoProvider = epgEdgeInfoProvider;
  }

  @Override
  public EpgViewModel get() {
    // All four providers are asked again on every call, so one factory can produce many view
    // models. Whether those view models share a repository or controller depends on each
    // provider's scoping. The argument order must match newInstance's parameter list.
    return newInstance(epg2RepositoryProvider.get(), channelRepositoryProvider.get(), mediaControllerProvider.get(), epgEdgeInfoProvider.get());
  }

  /**
   * create() only forwards to the constructor, with the same four providers in the same order.
   */
  public static EpgViewModel_Factory create(Provider<Epg2Repository> epg2RepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<MediaController> mediaControllerProvider, Provider<EpgEdgeInfo> epgEdgeInfoProvider) {
    return new EpgViewModel_Factory(epg2RepositoryProvider, channelRepositoryProvider, mediaControllerProvider, epgEdgeInfoProvider);
  }

  /**
   * No null checks are made here; each argument passes straight to the EpgViewModel constructor.
   */
  public static EpgViewModel newInstance(Epg2Repository epg2Repository,
      ChannelRepository channelRepository, MediaController mediaController,
      EpgEdgeInfo epgEdgeInfo) {
    return new EpgViewModel(epg2Repository, channelRepository, mediaController, epgEdgeInfo);
  }
}
