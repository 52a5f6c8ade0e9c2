/*
 * API parameters with a non-null url, while unit may still be null.
 */
package cz.garrolix.androidtv.login

internal data class ApiParametersCleaned(
    val url: String,
    val unit: String?
)
