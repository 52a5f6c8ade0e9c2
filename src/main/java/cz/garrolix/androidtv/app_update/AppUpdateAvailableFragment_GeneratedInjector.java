/*
 * Declares the hook through which an AppUpdateAvailableFragment gets its fields filled.
 */
package cz.garrolix.androidtv.app_update;

public interface AppUpdateAvailableFragment_GeneratedInjector {
  void injectAppUpdateAvailableFragment(AppUpdateAvailableFragment appUpdateAvailableFragment);
}
