/*
 * Builds MainViewModel instances from eight providers covering user data, preferences, the screen
 * manager bus, media control, profile info, heartbeat and profile management. The constructor and
 * create only store the providers, and nothing is resolved until get is called. get then asks
 * every provider for a value in declared order. It forwards those values to newInstance, which
 * calls the MainViewModel constructor with the same argument order.
 */
package cz.garrolix.androidtv.main.menu;

import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.repository.UserRepository;
import cz.garrolix.android.repository.messages.HeartBeatManager;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.android.repository.profile.ProfileBus;
import cz.garrolix.android.repository.profile.ProfileInfo;
import cz.garrolix.android.repository.profile.ProfileManager;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * Providers are kept instead of resolved values, so what each get receives depends on how each
   * provider is scoped.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  private final Provider<MediaController> mediaControllerProvider;

  private final Provider<ProfileInfo> profileInfoProvider;

  private final Provider<HeartBeatManager> heartBeatManagerProvider;

  private final Provider<ProfileBus> profileBusProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  public MainViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<MediaController> mediaControllerProvider, Provider<ProfileInfo> profileInfoProvider,
      Provider<HeartBeatManager> heartBeatManagerProvider, Provider<ProfileBus> profileBusProvider,
      Provider<ProfileManager> profileManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.screenManagerBusProvider = screenManagerBusProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.profileInfoProvider = profileInfoProvider;
    this.heartBeatManagerProvider = heartBeatManagerProvider;
    this.profileBusProvider = profileBusProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  @Override
  public MainViewModel get() {
    // Calls every provider once per invocation, in the same order as newInstance's parameters.
    // Adding a dependency means updating the field, both parameter lists and this call together.
    return newInstance(userRepositoryProvider.get(), preferencesProvider.get(), screenManagerBusProvider.get(), mediaControllerProvider.get(), profileInfoProvider.get(), heartBeatManagerProvider.get(), profileBusProvider.get(), profileManagerProvider.get());
  }

  /**
   * Works like the constructor, and each call allocates a new factory instead of sharing one.
   */
  public static MainViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider,
      Provider<MediaController> mediaControllerProvider, Provider<ProfileInfo> profileInfoProvider,
      Provider<HeartBeatManager> heartBeatManagerProvider, Provider<ProfileBus> profileBusProvider,
      Provider<ProfileManager> profileManagerProvider) {
    return new MainViewModel_Factory(userRepositoryProvider, preferencesProvider, screenManagerBusProvider, mediaControllerProvider, profileInfoProvider, heartBeatManagerProvider, profileBusProvider, profileManagerProvider);
  }

  /**
   * Skips the providers, so a caller can build a MainViewModel from values it already holds.
   */
  public static MainViewModel newInstance(UserRepository userRepository, Preferences preferences,
      ScreenManagerBus screenManagerBus, MediaController mediaController, ProfileInfo profileInfo,
      HeartBeatManager heartBeatManager, ProfileBus profileBus, ProfileManager profileManager) {
    return new MainViewModel(userRepository, preferences, screenManagerBus, mediaController, profileInfo, heartBeatManager, profileBus, profileManager);
  }
}
