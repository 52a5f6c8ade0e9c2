/*
 * Builds ProfileChannelPickerViewModel objects from a ChannelRepository Provider and a RestartUtil
 * Provider. create and the constructor only store the providers. get reads both on every call and
 * passes them to newInstance, which calls the view model constructor, so each get returns a new
 * view model.
 */
package cz.garrolix.androidtv.profile.channels;

import cz.garrolix.android.repository.channel.ChannelRepository;
import cz.garrolix.androidtv.util.RestartUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileChannelPickerViewModel_Factory implements Factory<ProfileChannelPickerViewModel> {
  private final Provider<ChannelRepository> channelRepositoryProvider;

  private final Provider<RestartUtil> restartUtilProvider;

  public ProfileChannelPickerViewModel_Factory(Provider<ChannelRepository> channelRepositoryProvider,
      Provider<RestartUtil> restartUtilProvider) {
    this.channelRepositoryProvider = channelRepositoryProvider;
    this.restartUtilProvider = restartUtilProvider;
  }

  @Override
  public ProfileChannelPickerViewModel get() {
    return newInstance(channelRepositoryProvider.get(), restartUtilProvider.get());
  }

  public static ProfileChannelPickerViewModel_Factory create(
      Provider<ChannelRepository> channelRepositoryProvider,
      Provider<RestartUtil> restartUtilProvider) {
    return new ProfileChannelPickerViewModel_Factory(channelRepositoryProvider, restartUtilProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the view model without providers.
   */
  public static ProfileChannelPickerViewModel newInstance(ChannelRepository channelRepository,
      RestartUtil restartUtil) {
    return new ProfileChannelPickerViewModel(channelRepository, restartUtil);
  }
}
