/*
 * Builds PvrViewModel from four dependencies: a PVR repository, a channel repository, a playable
 * factory and a PIN bus. create only wraps the four providers. Each get resolves them in
 * constructor-argument order and passes the results to newInstance, which calls the constructor.
 * Every get therefore yields a separate view model.
 */
package cz.garrolix.androidtv.pvr;

import cz.garrolix.android.common.util.PinBus;
import cz.garrolix.android.entities.playable.PlayableFactory;
import cz.garrolix.android.repository.PvrRepository;
import cz.garrolix.android.repository.channel.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PvrViewModel_Factory implements Factory<PvrViewModel> {
  private final Provider<PvrRepository> pvrRepositoryProvider;

  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<PlayableFactory> playableFactoryProvider;

  private final Provider<PinBus> pinBusProvider;

  public PvrViewModel_Factory(Provider<PvrRepository> pvrRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlayableFactory> playableFactoryProvider, Provider<PinBus> pinBusProvider) {
    this.pvrRepositoryProvider = pvrRepositoryProvider;
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.playableFactoryProvider = playableFactoryProvider;
    this.pinBusProvider = pinBusProvider;
  }

  @Override
  public PvrViewModel get() {
    // Arguments line up by position with the PvrViewModel constructor. Reordering the providers
    // here or in newInstance would pass the wrong dependency where two parameters share a type.
    return newInstance(pvrRepositoryProvider.get(), channelRepositoryProvider.get(), playableFactoryProvider.get(), pinBusProvider.get());
  }

  public static PvrViewModel_Factory create(Provider<PvrRepository> pvrRepositoryProvider,
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<PlayableFactory> playableFactoryProvider, Provider<PinBus> pinBusProvider) {
    return new PvrViewModel_Factory(pvrRepositoryProvider, channelRepositoryProvider, playableFactoryProvider, pinBusProvider);
  }

  public static PvrViewModel newInstance(PvrRepository pvrRepository,
      ChannelRepository channelRepository, PlayableFactory playableFactory, PinBus pinBus) {
    return new PvrViewModel(pvrRepository, channelRepository, playableFactory, pinBus);
  }
}
