/*
 * Holds a search session id with the time, in epoch milliseconds, at which it was wrapped.
 */
package cz.garrolix.androidtv.search

data class SearchSessionWrapper(
    val id: String,
    val timestamp: Long = System.currentTimeMillis(),
)
