/*
 * Ties each kind of season to its own episode type through the type parameter, so a broadcast
 * season can only hold broadcast episodes.
 */
package cz.garrolix.android.entities.series

/**
 * A season of a [Series] with its episodes in order; [number] when the seasons are numbered, [name] otherwise.
 */
sealed class Season<E : Episode> {

    abstract val id: String
    abstract val number: Int?
    abstract val name: String?
    abstract val episodes: List<E>

    class Broadcast(
        override val id: String,
        override val number: Int?,
        override val name: String?,
        override val episodes: List<Episode.Broadcast>
    ) : Season<Episode.Broadcast>() {

        // Returns false for a season with no episodes, and reads each episode's current recording
        // state.
        fun hasRecordedEpisodes(): Boolean = episodes.any { it.isRecorded() }
    }

    class Vod(
        override val id: String,
        override val number: Int?,
        override val name: String?,
        override val episodes: List<Episode.Vod>
    ) : Season<Episode.Vod>()
}
