/*
 * Lists why a recording may or may not be playable now.
 */
package cz.garrolix.android.entities.playable

/**
 * Whether a recording can be played now, and if not, why.
 */
enum class PvrPlayabilityType {
    PLAYABLE,
    NOT_STARTED_YET,
    EXPIRED,
    NOT_ENABLED
}
