/*
 * Lists the places a detail can be opened from, each tied to the PlayContext it plays in. The
 * flags for recording-first and series-first display are derived from that pairing.
 * fromPlayContext maps a play context back to a detail context.
 */
package cz.garrolix.android.entities.context

/**
 * From where a detail was opened, which decides what it shows and in which play context it plays.
 */
enum class DetailContext(val playContext: PlayContext) {
    BROADCAST_FROM_EPG(PlayContext.BROADCAST_EVENT),
    SERIES_FROM_EPG(PlayContext.BROADCAST_EPISODE),
    BROADCAST_FROM_PVR(PlayContext.PVR_EVENT),
    SERIES_FROM_PVR(PlayContext.PVR_EPISODE),
    /**
     * Shares PVR_EPISODE with SERIES_FROM_PVR, so fromPlayContext never returns this entry.
     */
    EPISODE_FROM_PVR(PlayContext.PVR_EPISODE),
    VOD_FROM_CATEGORY(PlayContext.VOD_MOVIE);

    /**
     * Opened from the PVR: a recording is shown (and played) before the broadcast.
     */
    val prioritizePvr: Boolean
        get() = playContext.isPvr

    /**
     * Opened on a series: the series is shown rather than the one episode.
     */
    val prioritizeSeries: Boolean
        get() = this == SERIES_FROM_EPG || this == SERIES_FROM_PVR

    /**
     * fromPlayContext scans values() in declaration order and returns the first match. For
     * example, PVR_EPISODE gives SERIES_FROM_PVR. VOD_EPISODE has no entry of its own and falls to
     * the when below.
     */
    companion object {
        /**
         * The first detail context that plays in [playContext]; VOD contexts open from a category.
         */
        @JvmStatic
        fun fromPlayContext(playContext: PlayContext): DetailContext =
            values().firstOrNull { it.playContext == playContext } ?: when (playContext) {
                // VOD episodes open in the same VOD_FROM_CATEGORY context as movies.
                PlayContext.VOD_EPISODE -> VOD_FROM_CATEGORY
                else -> BROADCAST_FROM_EPG
            }
    }
}
