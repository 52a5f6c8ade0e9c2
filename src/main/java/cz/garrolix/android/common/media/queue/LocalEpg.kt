/*
 * Describes what the local EPG row shows as a sealed state, with the list mode kept as a separate
 * enum.
 */
package cz.garrolix.android.common.media.queue

import cz.garrolix.android.entities.playable.TsPlayable

/** What the player's local EPG row shows. */
sealed class LocalEpg {
    /** No row. */
    data object None : LocalEpg()

    /** The channel's programmes around [playable], loaded as the user scrolls. */
    data class Infinite(val playable: TsPlayable) : LocalEpg()

    /** The items of the playback queue. */
    data object Queue : LocalEpg()
}

/** The mode of the local EPG list. */
enum class Mode {
    /**
     * No mode chosen yet.
     */
    UNSET,
    INFINITE,
    QUEUE,
}
