package cz.garrolix.android.entities

import com.squareup.moshi.JsonClass
/**
 * A stream quality the user can pick: [id] is sent back as "quality"; [isAllowed] false when the account may not
 * use it.
 */
@JsonClass(generateAdapter = true)
data class StreamQuality(
    val id: String,
    val name: String,
    val isAllowed: Boolean = true
)
