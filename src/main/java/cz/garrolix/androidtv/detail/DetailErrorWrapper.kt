/*
 * Holds an error message and whether the error counts as critical.
 */
package cz.garrolix.androidtv.detail

data class DetailErrorWrapper(
    val message: String,
    val isCritical: Boolean = false
)
