/*
 * Sets the four @Inject fields of RichTvInputService from Dagger providers. drmInfo,
 * userRepository and restartUtil each receive one value from get per injectMembers call, fetched
 * in the order written there. playerProvider instead receives the Provider object itself, so the
 * service can obtain a MediaPlayer later, each time it calls get.
 */
package cz.garrolix.androidtv.tvinput;

import cz.garrolix.android.common.media.MediaPlayer;
import cz.garrolix.android.drm.DrmInfo;
import cz.garrolix.android.repository.UserRepository;
import cz.garrolix.androidtv.util.RestartUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RichTvInputService_MembersInjector implements MembersInjector<RichTvInputService> {
  private final Provider<MediaPlayer> playerProvider;

  private final Provider<DrmInfo> drmInfoProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<RestartUtil> restartUtilProvider;

  public RichTvInputService_MembersInjector(Provider<MediaPlayer> playerProvider,
      Provider<DrmInfo> drmInfoProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<RestartUtil> restartUtilProvider) {
    this.playerProvider = playerProvider;
    this.drmInfoProvider = drmInfoProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.restartUtilProvider = restartUtilProvider;
  }

  public static MembersInjector<RichTvInputService> create(Provider<MediaPlayer> playerProvider,
      Provider<DrmInfo> drmInfoProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<RestartUtil> restartUtilProvider) {
    return new RichTvInputService_MembersInjector(playerProvider, drmInfoProvider, userRepositoryProvider, restartUtilProvider);
  }

  @Override
  public void injectMembers(RichTvInputService instance) {
    // The provider object is passed without calling get, which matches the service field's
    // Provider<MediaPlayer> type.
    injectPlayerProvider(instance, playerProvider);
    injectDrmInfo(instance, drmInfoProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectRestartUtil(instance, restartUtilProvider.get());
  }

  /**
   * Assigns the package-private field directly, which requires this class to share the service's
   * package; each of the other setters works the same way.
   */
  public static void injectPlayerProvider(RichTvInputService instance,
      Provider<MediaPlayer> playerProvider) {
    instance.playerProvider = playerProvider;
  }

  public static void injectDrmInfo(RichTvInputService instance, DrmInfo drmInfo) {
    instance.drmInfo = drmInfo;
  }

  public static void injectUserRepository(RichTvInputService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectRestartUtil(RichTvInputService instance, RestartUtil restartUtil) {
    instance.restartUtil = restartUtil;
  }
}
