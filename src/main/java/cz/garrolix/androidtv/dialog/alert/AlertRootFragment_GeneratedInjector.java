/*
 * Declares the one method Hilt's component uses to fill an AlertRootFragment's injected fields.
 */
package cz.garrolix.androidtv.dialog.alert;

public interface AlertRootFragment_GeneratedInjector {
  void injectAlertRootFragment(AlertRootFragment alertRootFragment);
}
