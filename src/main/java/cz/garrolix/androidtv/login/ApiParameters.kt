/*
 * Holds the API url and unit as nullable values, either of which may be missing.
 */
package cz.garrolix.androidtv.login

data class ApiParameters(
    val url: String?,
    val unit: String?
)
