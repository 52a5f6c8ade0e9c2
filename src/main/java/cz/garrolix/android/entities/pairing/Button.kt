/*
 * Nullable button strings, mapped to and from JSON by Moshi's generated adapter.
 */
package cz.garrolix.android.entities.pairing

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Button(
        val label: String?,
        val buttonAction: String?,
        val prettyUrl: String?,
        val qrCodeUrl: String?)
