/*
 * Builds PinRootViewModel instances for Dagger by taking a ChannelRepository from a provider and
 * passing it to the view model's constructor.
 */
package cz.garrolix.androidtv.profile.pin_dialog;

import cz.garrolix.android.repository.channel.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinRootViewModel_Factory implements Factory<PinRootViewModel> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  public PinRootViewModel_Factory(Provider<ChannelRepository> channelRepositoryProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
  }

  @Override
  public PinRootViewModel get() {
    // Each call makes a new view model and asks the provider for the repository again.
    return newInstance(channelRepositoryProvider.get());
  }

  public static PinRootViewModel_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider) {
    return new PinRootViewModel_Factory(channelRepositoryProvider);
  }

  /**
   * Static path that skips the provider, for callers that already hold a repository.
   */
  public static PinRootViewModel newInstance(ChannelRepository channelRepository) {
    return new PinRootViewModel(channelRepository);
  }
}
