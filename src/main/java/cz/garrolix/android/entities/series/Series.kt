/*
 * Models a series as seasons of episodes in two shapes: Broadcast, built from a SeriesInfo and a
 * channel, and Vod, built from a VodEntry. Both give the same display properties. Broadcast takes
 * most of them from the first program of the first episode across all seasons, and uses that
 * program only where SeriesInfo lacks a value. Vod reads them from its entry. Broadcast also holds
 * mutable recording state in ruleId.
 */
package cz.garrolix.android.entities.series

import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.eventdetail.response.SeriesInfo
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.vod.VodEntry
import org.joda.time.Duration

/**
 * A series with its seasons: a broadcast series (an MDB title on a channel, with its programmes and recordings)
 * or a VOD series.
 */
sealed class Series<S : Season<E>, E : Episode> {

    /**
     * allEpisodes reads the seasons in this list's order, so the first season that holds any
     * episode decides the first program, the playback order and the Vod duration fallback.
     */
    abstract val seasons: List<S>
    abstract val title: String?
    abstract val description: String?
    abstract val year: Int?
    abstract val ratingAge: Int?
    abstract val score: Double?
    abstract val genresAsString: String?

    /** Length of one episode, when known. */
    abstract val duration: Duration?

    val allEpisodes: List<E>
        get() = seasons.flatMap { it.episodes }

    /**
     * A broadcast series; [ruleId] is the recording rule of the user for it (null when the series is not
     * recorded), changed by [setRecorded] / [setNotRecorded].
     */
    class Broadcast(
        val seriesInfo: SeriesInfo,
        val channel: Channel,
        override val seasons: List<Season.Broadcast>,
        ruleId: Long? = null
    ) : Series<Season.Broadcast, Episode.Broadcast>() {

        /**
         * isRecorded reads this value as it stands, so it keeps whatever the caller last set,
         * apart from whether any episode is recorded (see hasRecordedEpisodes).
         */
        var ruleId: Long? = ruleId
            private set

        /**
         * Recomputed on every access by flattening all seasons. It is null when no season has
         * episodes, and then every property below that depends on it is null too.
         */
        private val firstProgram
            get() = allEpisodes.firstOrNull()?.program

        override val title: String?
            get() = seriesInfo.title ?: firstProgram?.title
        override val description: String?
            get() = seriesInfo.description ?: firstProgram?.description
        /**
         * A year text that is not a whole number, for example "2019/20", gives null rather than
         * failing.
         */
        override val year: Int?
            get() = firstProgram?.year?.toIntOrNull()
        override val ratingAge: Int?
            get() = firstProgram?.ratingAge
        override val score: Double?
            get() = firstProgram?.score
        /**
         * An empty genre list gives null, not an empty string; genres named Drama and Crime give
         * "Drama, Crime".
         */
        override val genresAsString: String?
            get() = firstProgram?.genres?.takeIf { it.isNotEmpty() }?.joinToString(", ") { it.name }
        override val duration: Duration?
            get() = firstProgram?.duration

        /** The episodes to play one after another (the playback queue of the series). */
        val playables: List<Playable>
            get() = allEpisodes.map { it.playable }

        fun isRecorded(): Boolean = ruleId != null

        /**
         * True if the series info or any single episode reports prolongable.
         */
        fun isProlongable(): Boolean = seriesInfo.isProlongable() || allEpisodes.any { it.isProlongable() }

        fun hasRecordedEpisodes(): Boolean = allEpisodes.any { it.isRecorded() }

        /** Some recorded episode was already broadcast (its recording exists to be deleted). */
        fun hasPastRecordedEpisodes(timeInfo: TimeInfo): Boolean =
            allEpisodes.any { it.isRecorded() && it.program.startTime.isBefore(timeInfo.now) }

        fun setRecorded(ruleId: Long) {
            this.ruleId = ruleId
        }

        fun setNotRecorded() {
            ruleId = null
        }
    }

    /**
     * A VOD series ([vodEntry] is the series entry).
     */
    class Vod(
        val vodEntry: VodEntry,
        override val seasons: List<Season.Vod>
    ) : Series<Season.Vod, Episode.Vod>() {

        override val title: String?
            get() = vodEntry.name
        override val description: String?
            get() = vodEntry.description
        override val year: Int?
            get() = vodEntry.year
        override val ratingAge: Int?
            get() = vodEntry.ratingAge
        override val score: Double?
            get() = vodEntry.score?.toDouble()
        override val genresAsString: String?
            get() = vodEntry.genres.takeIf { it.isNotEmpty() }?.joinToString(", ") { it.name }
        /**
         * The entry's own duration comes first; otherwise the first episode's is used. The value
         * is taken as seconds, so 2700 becomes a 45-minute Duration. The result is null when
         * neither has a duration.
         */
        override val duration: Duration?
            get() = (vodEntry.duration ?: allEpisodes.firstOrNull()?.vodEntry?.duration)?.let { Duration.standardSeconds(it.toLong()) }
    }
}
