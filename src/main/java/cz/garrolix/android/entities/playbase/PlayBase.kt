/*
 * Marks types that carry an optional stream URL, such as Channel.
 */
package cz.garrolix.android.entities.playbase

/**
 * Anything that has a stream to play.
 */
interface PlayBase {
    val url: String?
}
