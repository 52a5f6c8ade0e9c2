/*
 * Pairs an optional status code with a message; errorMessage reports a missing message as an empty
 * string.
 */
package cz.garrolix.android.entities.content

/**
 * A failed content API call: the HTTP status (if it got that far) and the server's message.
 */
data class ContentErrorWrapper(
    val statusCode: Int? = null,
    val message: String? = null
) {
    val errorMessage: String
        get() = message.orEmpty()
}
