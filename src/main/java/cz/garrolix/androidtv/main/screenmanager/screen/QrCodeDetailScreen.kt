/*
 * Describes a QR-code detail screen that hands the QrCodeDetailWrapper given at construction to
 * each new QrCodeDetailFragment it builds.
 */
package cz.garrolix.androidtv.main.screenmanager.screen

import cz.garrolix.androidtv.detail_qr_code.QrCodeDetailFragment
import cz.garrolix.androidtv.detail_qr_code.QrCodeDetailWrapper
import cz.garrolix.androidtv.main.screenmanager.Screen

class QrCodeDetailScreen(
    private val qrCodeDetailWrapper: QrCodeDetailWrapper
): Screen<QrCodeDetailFragment>() {

    override fun newFragmentInstance(): QrCodeDetailFragment {
        return QrCodeDetailFragment.newInstance(qrCodeDetailWrapper)
    }
}
