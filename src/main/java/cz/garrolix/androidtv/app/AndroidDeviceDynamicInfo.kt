/*
 * Reads the Fire TV check once at construction and derives UI flags from it: Fire TV gets the wide
 * left margins and no picture-in-picture, QR code or login intro URL.
 */
package cz.garrolix.androidtv.app

import javax.inject.Inject

class AndroidDeviceDynamicInfo @Inject constructor(fireTvChecker: FireTvChecker) {
    private val isFireTv = fireTvChecker.isFireTv()
    val hasLocalChannelListBigLeftMargins = isFireTv
    val isLoginIntroUrlVisible = !isFireTv
    val isQrCodeVisible = !isFireTv
    val isPipDisabled = isFireTv
}
