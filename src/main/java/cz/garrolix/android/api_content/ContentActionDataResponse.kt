/*
 * Moshi model for a reply whose optional data field holds a ContentActionResponse.
 */
package cz.garrolix.android.api_content

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentActionDataResponse(
    val data: ContentActionResponse?
)
