/*
 * Moshi model for a reply whose optional data field holds a ContentResponse.
 */
package cz.garrolix.android.api_content

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentDataResponse(
  val data: ContentResponse?
)
