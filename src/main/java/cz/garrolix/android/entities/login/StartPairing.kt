package cz.garrolix.android.entities.login

import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * A started web/QR pairing: the user enters [pin] at [url] (or scans it), the device then polls
 * pairing-state with [deviceId] and [password] until [validUntil].
 */
@JsonClass(generateAdapter = true)
class StartPairing(
    val deviceId: String,
    val password: String,
    val pin: String,
    val url: String,
    val validUntil: DateTime
) {
    /**
     * The code the user enters (shown formatted on the pairing screen).
     */
    val pairingPin: String
        get() = pin

    /**
     * What the QR code opens: the pairing page with the code.
     */
    val qrUrl: String?
        get() = url.takeIf { it.isNotBlank() }
}
