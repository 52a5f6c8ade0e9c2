/*
 * Four focus-movement directions; isVertical is true only for UP and DOWN.
 */
package cz.garrolix.androidtv.epg.focus

enum class EpgDirection(val isVertical: Boolean) {
    LEFT(false), RIGHT(false), UP(true), DOWN(true)
}
