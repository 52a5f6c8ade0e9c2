/*
 * Moshi model for an error body whose only field is an optional message.
 */
package cz.garrolix.android.api_content

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentActionErrorResponse(
    val message: String?
)
