/*
 * Enumerates the three kinds an ad playable can be created with.
 */
package cz.garrolix.android.entities.playable

/**
 * Kind of a client-side (VAST) ad.
 */
enum class VastClientAdType {
    PREROLL,
    MIDROLL,
    JINGLE
}
