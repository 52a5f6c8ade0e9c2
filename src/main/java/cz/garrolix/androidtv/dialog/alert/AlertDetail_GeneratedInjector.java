/*
 * Declares the one method Hilt's component uses to fill an AlertDetail's injected fields.
 */
package cz.garrolix.androidtv.dialog.alert;

public interface AlertDetail_GeneratedInjector {
  void injectAlertDetail(AlertDetail alertDetail);
}
