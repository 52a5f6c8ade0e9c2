/*
 * Declares the one method Hilt's component uses to fill an AlertFragment's injected fields.
 */
package cz.garrolix.androidtv.dialog.alert;

public interface AlertFragment_GeneratedInjector {
  void injectAlertFragment(AlertFragment alertFragment);
}
