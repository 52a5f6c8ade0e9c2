/*
 * Each constant carries the pixel width sent to the API, for example HIGH is 1920.
 */
package cz.garrolix.androidapi.model

/**
 * Backdrop widths (px) the API can scale images to.
 */
enum class BackdropSize(val size: Int) {
    LOW(640),
    MEDIUM(1280),
    HIGH(1920)
}
