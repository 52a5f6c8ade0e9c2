package cz.garrolix.android.entities.login

import com.squareup.moshi.JsonClass
/**
 * A one-time token that logs the user in on the web, and the URL that uses it.
 */
@JsonClass(generateAdapter = true)
class WebLoginToken(
    val token: String,
    val url: String? = null
)
