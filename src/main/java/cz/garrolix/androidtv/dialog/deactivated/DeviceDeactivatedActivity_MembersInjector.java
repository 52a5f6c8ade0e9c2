/*
 * Fills DeviceDeactivatedActivity's screenManagerBus field after the activity already exists.
 * injectMembers pulls a ScreenManagerBus from the held provider and passes it to
 * injectScreenManagerBus, which assigns the field.
 */
package cz.garrolix.androidtv.dialog.deactivated;

import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceDeactivatedActivity_MembersInjector implements MembersInjector<DeviceDeactivatedActivity> {
  private final Provider<ScreenManagerBus> screenManagerBusProvider;

  public DeviceDeactivatedActivity_MembersInjector(
      Provider<ScreenManagerBus> screenManagerBusProvider) {
    this.screenManagerBusProvider = screenManagerBusProvider;
  }

  public static MembersInjector<DeviceDeactivatedActivity> create(
      Provider<ScreenManagerBus> screenManagerBusProvider) {
    return new DeviceDeactivatedActivity_MembersInjector(screenManagerBusProvider);
  }

  @Override
  public void injectMembers(DeviceDeactivatedActivity instance) {
    injectScreenManagerBus(instance, screenManagerBusProvider.get());
  }

  /**
   * Writes the field directly, so screenManagerBus cannot be private and must be visible from this
   * package. A null argument would simply be stored.
   */
  public static void injectScreenManagerBus(DeviceDeactivatedActivity instance,
      ScreenManagerBus screenManagerBus) {
    instance.screenManagerBus = screenManagerBus;
  }
}
