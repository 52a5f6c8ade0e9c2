/*
 * Builds TrackSelectorViewModel instances from three Providers, one each for MediaController,
 * Preferences and MainRxBus. The constructor and create only store the providers. Each get call
 * asks every provider for a value and passes the results to newInstance, which calls the view
 * model constructor directly.
 */
package cz.garrolix.androidtv.player.tracks;

import cz.garrolix.android.common.media.controller.MediaController;
import cz.garrolix.android.repository.preferences.Preferences;
import cz.garrolix.androidtv.main.MainRxBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackSelectorViewModel_Factory implements Factory<TrackSelectorViewModel> {
  private final Provider<MediaController> mediaControllerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MainRxBus> mainRxBusProvider;

  public TrackSelectorViewModel_Factory(Provider<MediaController> mediaControllerProvider,
      Provider<Preferences> preferencesProvider, Provider<MainRxBus> mainRxBusProvider) {
    this.mediaControllerProvider = mediaControllerProvider;
    this.preferencesProvider = preferencesProvider;
    this.mainRxBusProvider = mainRxBusProvider;
  }

  @Override
  public TrackSelectorViewModel get() {
    // The providers are queried on every call, so each get returns a new view model. Whether its
    // dependencies are shared depends on how the providers themselves are scoped.
    return newInstance(mediaControllerProvider.get(), preferencesProvider.get(), mainRxBusProvider.get());
  }

  public static TrackSelectorViewModel_Factory create(
      Provider<MediaController> mediaControllerProvider, Provider<Preferences> preferencesProvider,
      Provider<MainRxBus> mainRxBusProvider) {
    return new TrackSelectorViewModel_Factory(mediaControllerProvider, preferencesProvider, mainRxBusProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold all three dependencies.
   */
  public static TrackSelectorViewModel newInstance(MediaController mediaController,
      Preferences preferences, MainRxBus mainRxBus) {
    return new TrackSelectorViewModel(mediaController, preferences, mainRxBus);
  }
}
