/*
 * Gives anything shown as a genre a display name.
 */
package cz.garrolix.android.entities.playbase

/**
 * A genre as shown to the user.
 */
interface Genre {
    val name: String
}
