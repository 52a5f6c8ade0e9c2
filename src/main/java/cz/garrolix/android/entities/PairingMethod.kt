package cz.garrolix.android.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Ways of pairing the device offered by get-app-config (`pairingMethods`), by [id].
 */
@Parcelize
enum class PairingMethod(val id: String) : Parcelable {
    /** E-mail/username and password. */
    CREDENTIALS("credentials"),

    /** QR code scanned with a phone. */
    PAIRING_BOX("pairingBox"),

    /** Code entered on the website. */
    DEVICE_PAIRING_CODE("devicePairingCode")
}
