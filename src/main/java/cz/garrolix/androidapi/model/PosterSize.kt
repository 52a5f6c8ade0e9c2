/*
 * Each constant's size doubles the previous one: 240, 480, 960.
 */
package cz.garrolix.androidapi.model

/**
 * Poster widths (px) the API can scale images to.
 */
enum class PosterSize(val size: Int) {
    LOW(240),
    MEDIUM(480),
    HIGH(960)
}
