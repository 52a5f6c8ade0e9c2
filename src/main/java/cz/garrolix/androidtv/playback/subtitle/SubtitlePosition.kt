/*
 * Gives each subtitle placement a fraction; declaration order is the stored preference index.
 */
package cz.garrolix.androidtv.playback.subtitle

enum class SubtitlePosition(val fraction: Float) {
    TOP(0.95f),
    MIDDLE(0.5f),
    BOTTOM_UP(0.25f),
    BOTTOM_CENTER(0.15f),
    BOTTOM_DOWN(0.05f)
}
