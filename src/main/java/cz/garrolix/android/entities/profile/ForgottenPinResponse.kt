/*
 * Carries the forgotten-pin answer and builds the user-facing text from it.
 */
package cz.garrolix.android.entities.profile

import com.squareup.moshi.JsonClass
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Body of forgotten-pin: which method was applied and what the user is told — a title, and a message that
 * names where the PIN went ([email]) or the PIN itself ([pin]).
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ForgottenPinResponse(
    val method: String? = null,
    val title: String? = null,
    val message: String? = null,
    val email: String? = null,
    val pin: String? = null
) : Parcelable {

    /**
     * The message with its "%s" filled with the e-mail or PIN; without a message, just that value.
     */
    fun formatMessage(): String {
        // email wins when both are set; with neither, the value is the empty string.
        val value = email ?: pin ?: ""
        // Example: message "Sent to %s" with pin "1234" gives "Sent to 1234". A message without
        // "%s" is returned unchanged and the value is dropped.
        return message?.let { if (it.contains("%s")) it.format(value) else it } ?: value
    }
}
