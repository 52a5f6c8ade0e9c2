/*
 * Builds ScreenManager objects from a media controller provider and a screen manager bus provider.
 * get resolves both providers on each call, controller first, and newInstance passes them to the
 * ScreenManager constructor in that order.
 */
package cz.garrolix.androidtv.main.screenmanager;

import cz.garrolix.android.common.media.controller.MediaController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenManager_Factory implements Factory<ScreenManager> {
  private final Provider<MediaController> mediaControllerProvider;

  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  public ScreenManager_Factory(Provider<MediaController> mediaControllerProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider) {
    this.mediaControllerProvider = mediaControllerProvider;
    this.screenManagerBusProvider = screenManagerBusProvider;
  }

  @Override
  public ScreenManager get() {
    return newInstance(mediaControllerProvider.get(), screenManagerBusProvider.get());
  }

  public static ScreenManager_Factory create(Provider<MediaController> mediaControllerProvider,
      Provider<ScreenManagerBus> screenManagerBusProvider) {
    return new ScreenManager_Factory(mediaControllerProvider, screenManagerBusProvider);
  }

  /**
   * Whether the bus given here is the same instance other consumers receive depends on how its
   * provider is bound, not on this factory.
   */
  public static ScreenManager newInstance(MediaController mediaController,
      ScreenManagerBus screenManagerBus) {
    return new ScreenManager(mediaController, screenManagerBus);
  }
}
