/*
 * Supplies ChannelSortActivityViewModel objects. get() resolves a ChannelRepository from the
 * stored provider and passes it to newInstance, which calls the view model's constructor. create
 * builds a factory around a given provider. The view model is registered under its class-name key
 * in ChannelSortActivityViewModel_HiltModules.
 */
package cz.garrolix.androidtv.channel.sort;

import cz.garrolix.android.repository.channel.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelSortActivityViewModel_Factory implements Factory<ChannelSortActivityViewModel> {
  private final Provider<ChannelRepository> channelsRepositoryProvider;

  public ChannelSortActivityViewModel_Factory(
      Provider<ChannelRepository> channelsRepositoryProvider) {
    this.channelsRepositoryProvider = channelsRepositoryProvider;
  }

  @Override
  public ChannelSortActivityViewModel get() {
    // Each call constructs a separate view model around whatever repository the provider returns.
    return newInstance(channelsRepositoryProvider.get());
  }

  public static ChannelSortActivityViewModel_Factory create(
      Provider<ChannelRepository> channelsRepositoryProvider) {
    return new ChannelSortActivityViewModel_Factory(channelsRepositoryProvider);
  }

  public static ChannelSortActivityViewModel newInstance(ChannelRepository channelsRepository) {
    return new ChannelSortActivityViewModel(channelsRepository);
  }
}
