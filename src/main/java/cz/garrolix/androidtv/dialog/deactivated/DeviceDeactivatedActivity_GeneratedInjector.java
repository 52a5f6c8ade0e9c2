/*
 * Declares the one method Hilt's component uses to fill a DeviceDeactivatedActivity's injected
 * fields.
 */
package cz.garrolix.androidtv.dialog.deactivated;

public interface DeviceDeactivatedActivity_GeneratedInjector {
  void injectDeviceDeactivatedActivity(DeviceDeactivatedActivity deviceDeactivatedActivity);
}
