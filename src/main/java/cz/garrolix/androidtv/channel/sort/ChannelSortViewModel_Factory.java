/*
 * Supplies ChannelSortViewModel objects. get() takes a ChannelRepository from the stored provider
 * and passes it to newInstance, which constructs the view model. Its string map key lives in
 * ChannelSortViewModel_HiltModules.
 */
package cz.garrolix.androidtv.channel.sort;

import cz.garrolix.android.repository.channel.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelSortViewModel_Factory implements Factory<ChannelSortViewModel> {
  private final Provider<ChannelRepository> channelsRepositoryProvider;

  public ChannelSortViewModel_Factory(Provider<ChannelRepository> channelsRepositoryProvider) {
    this.channelsRepositoryProvider = channelsRepositoryProvider;
  }

  @Override
  public ChannelSortViewModel get() {
    // Each call yields a distinct view model built around the provider's current repository.
    return newInstance(channelsRepositoryProvider.get());
  }

  public static ChannelSortViewModel_Factory create(
      Provider<ChannelRepository> channelsRepositoryProvider) {
    return new ChannelSortViewModel_Factory(channelsRepositoryProvider);
  }

  public static ChannelSortViewModel newInstance(ChannelRepository channelsRepository) {
    return new ChannelSortViewModel(channelsRepository);
  }
}
