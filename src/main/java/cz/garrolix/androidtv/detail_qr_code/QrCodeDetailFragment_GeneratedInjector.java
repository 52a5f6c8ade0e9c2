/*
 * Declares the hook that injects dependencies into a QrCodeDetailFragment instance.
 */
package cz.garrolix.androidtv.detail_qr_code;

public interface QrCodeDetailFragment_GeneratedInjector {
  void injectQrCodeDetailFragment(QrCodeDetailFragment qrCodeDetailFragment);
}
