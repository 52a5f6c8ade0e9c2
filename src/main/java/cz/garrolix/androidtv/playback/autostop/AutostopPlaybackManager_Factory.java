/*
 * Creates AutostopPlaybackManager objects from five dependencies: a FragmentManager, preferences,
 * the media controller, the playback queue and a ScreenManagerBus. Providers are stored at
 * construction and all resolved inside get(), which passes them to newInstance. Each get()
 * therefore constructs a new manager. create and newInstance offer the same steps as static
 * methods.
 */
package cz.garrolix.androidtv.playback.autostop;

import androidx.fragment.app.FragmentManager;

import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.common.media.queue.PlaybackQueue;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AutostopPlaybackManager_Factory implements Factory<AutostopPlaybackManager> {
  // The FragmentManager comes through a provider like the other dependencies. The manager receives
  // whichever FragmentManager the binding returns at the time get() is called.
  private final Provider<FragmentManager> fragmentManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MediaController> mediaControllerProvider;

  private final Provider<PlaybackQueue> playbackQueueProvider;

  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  public AutostopPlaybackManager_Factory(Provider<FragmentManager> fragmentManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<PlaybackQueue> playbackQueueProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider) {
    this.fragmentManagerProvider = fragmentManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.mediaControllerProvider = mediaControllerProvider;
    this.playbackQueueProvider = playbackQueueProvider;
    this.screenManagerBusProvider = screenManagerBusProvider;
  }

  @Override
  public AutostopPlaybackManager get() {
    // Providers are called in argument order. If one throws, no manager is built and the earlier
    // results are discarded.
    return newInstance(fragmentManagerProvider.get(), preferencesProvider.get(), mediaControllerProvider.get(), playbackQueueProvider.get(), screenManagerBusProvider.get());
  }

  public static AutostopPlaybackManager_Factory create(
      Provider<FragmentManager> fragmentManagerProvider, Provider<Preferences> preferencesProvider,
      Provider<MediaController> mediaControllerProvider,
      Provider<PlaybackQueue> playbackQueueProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider) {
    return new AutostopPlaybackManager_Factory(fragmentManagerProvider, preferencesProvider, mediaControllerProvider, playbackQueueProvider, screenManagerBusProvider);
  }

  // Passes its five arguments unchanged, in the same order and with no null checks, to the
  // AutostopPlaybackManager constructor.
  public static AutostopPlaybackManager newInstance(FragmentManager fragmentManager,
      Preferences preferences, MediaController mediaController, PlaybackQueue playbackQueue,
      ScreenManagerBus screenManagerBus) {
    return new AutostopPlaybackManager(fragmentManager, preferences, mediaController, playbackQueue, screenManagerBus);
  }
}
