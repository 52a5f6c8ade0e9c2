/*
 * Models what a detail screen shows as a closed hierarchy: movie variants expose one playable, and
 * series variants expose the series with the season and episode the screen is focused on. Every
 * variant reports cast and countries. State changes only in narrow places: a broadcast movie's
 * recording can be swapped, and the VOD variants keep their own favourite flag, so an action
 * updates the model rather than rebuilding it. Derived values such as playables, the current
 * episode and season, and people are getters recomputed on every access, so they reflect the
 * latest change.
 */
package cz.garrolix.android.entities.eventdetail

import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.extensions.isLive
import cz.garrolix.android.entities.people.People
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.android.entities.playable.VodTrailerPlayable
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.playbase.Record
import cz.garrolix.android.entities.series.Episode
import cz.garrolix.android.entities.series.Season
import cz.garrolix.android.entities.series.Series
import cz.garrolix.android.entities.vod.VodEntry
import cz.garrolix.android.entities.vod.VodEntryFull

/**
 * What the legacy detail screen shows: a movie (a broadcast programme, a recording without its programme, or a
 * VOD title) or a series (broadcast or VOD) with the episode it was opened on. Built by [DetailModelCreator].
 */
sealed class DetailModel(val detailContext: DetailContext) {

    /**
     * Never null; variants that may lack a programme fall back to an empty People().
     */
    abstract val people: People

    /** Countries of origin. */
    abstract val origins: List<String>

    /**
     * A detail whose title can be put in or out of the user's favourites.
     */
    interface OfFavorites {
        // Both VOD variants here return true unconditionally.
        val canModifyFavorites: Boolean
        fun isInFavorites(): Boolean
        // The implementations here store the flag in the model only.
        fun setInFavorites(inFavorites: Boolean)
    }

    sealed class OfMovie(detailContext: DetailContext) : DetailModel(detailContext) {

        abstract val playable: Playable

        /**
         * A broadcast programme; [recorded] is the user's recording of it (null when not recorded), which
         * the record/delete/prolong actions replace.
         */
        class Broadcast(
            detailContext: DetailContext,
            val program: Program,
            val channel: Channel,
            @set:JvmName("recordedValue") var recorded: Record?,
            private val playableFactory: PlayableFactory,
            private val timeInfo: TimeInfo
        ) : OfMovie(detailContext) {

            /**
             * Read-only view of recorded.
             */
            val record: Record?
                get() = recorded

            /** The recording when there is one, otherwise the programme itself (timeshift). */
            override val playable: BroadcastPlayable
                get() = recorded?.let { playableFactory.createPvrPlayable(channel, it) }
                    ?: playableFactory.createTsPlayable(channel, program)

            /** The channel's live stream while the programme is on air. */
            val livePlayable: LivePlayable?
                get() = playableFactory.createLivePlayable(channel)
                    .takeIf { it.canBePlayed && program.isLive(timeInfo) }

            /**
             * Taken from the programme, so it stays the same when the recording is set or cleared.
             */
            override val people: People
                get() = program.people

            override val origins: List<String>
                get() = program.origins

            /**
             * The record actions change only recorded, through setRecorded and setNotRecorded, and
             * playable switches between the recording and timeshift on its next access.
             */
            fun isRecorded(): Boolean = recorded != null

            /**
             * False both when there is no recording and when the recording has no record info.
             */
            fun isProlongable(): Boolean = recorded?.recordInfo?.isProlongable() == true

            /**
             * The property's own setter is renamed recordedValue on the JVM because Record and
             * Record? map to the same JVM type, so its signature would clash with this method.
             */
            fun setRecorded(record: Record) {
                recorded = record
            }

            fun setNotRecorded() {
                recorded = null
            }
        }

        /**
         * A recording whose programme is no longer known.
         */
        class FallbackRecord(
            detailContext: DetailContext,
            val channel: Channel,
            val record: Record,
            override val playable: PvrPlayable
        ) : OfMovie(detailContext) {
            /**
             * Falls back to an empty People() when the record no longer refers to its programme.
             */
            override val people: People
                get() = record.program?.people ?: People()
            override val origins: List<String>
                get() = record.program?.origins.orEmpty()
        }

        /**
         * A VOD movie.
         */
        class Vod(
            detailContext: DetailContext,
            val vodEntryFull: VodEntryFull,
            override val playable: VodPlayable,
            private val trailerPlayable: VodTrailerPlayable?
        ) : OfMovie(detailContext), OfFavorites {

            /**
             * Read from the entry once, at construction, so later changes to the entry's flag are
             * not seen here.
             */
            private var inFavorites: Boolean = vodEntryFull.vodEntry.favorite

            val hasTrailer: Boolean
                get() = trailerPlayable != null

            /**
             * Throws IllegalStateException when there is no trailer, so check hasTrailer first.
             */
            fun getTrailerPlayable(): Playable = checkNotNull(trailerPlayable) { "No trailer" }

            override val canModifyFavorites: Boolean
                get() = true

            override fun isInFavorites(): Boolean = inFavorites

            override fun setInFavorites(inFavorites: Boolean) {
                this.inFavorites = inFavorites
            }

            override val people: People
                get() = vodEntryFull.vodEntry.people

            /**
             * VOD titles report no countries here.
             */
            override val origins: List<String>
                get() = emptyList()
        }
    }

    sealed class OfSeries(detailContext: DetailContext) : DetailModel(detailContext) {

        /**
         * Uses star projections; the broadcast and VOD variants narrow it to Series.Broadcast and
         * Series.Vod.
         */
        abstract val series: Series<*, *>
        abstract val currentSeason: Season<*>?
        abstract val currentEpisode: Episode?

        /**
         * A broadcast series, opened on [currentProgram] (null when opened as the series itself).
         */
        class Broadcast(
            detailContext: DetailContext,
            override val series: Series.Broadcast,
            val currentProgram: Program?
        ) : OfSeries(detailContext) {

            // Matches the opened programme to an episode by eventId, not by object identity, using
            // a linear search on every access. It is null when no programme was given or the
            // programme is not among the series' episodes.
            override val currentEpisode: Episode.Broadcast?
                get() = currentProgram?.let { program -> series.allEpisodes.firstOrNull { it.program.eventId == program.eventId } }

            // The first season whose episode list contains that episode, compared by the episode
            // type's equality.
            override val currentSeason: Season.Broadcast?
                get() = currentEpisode?.let { episode -> series.seasons.firstOrNull { episode in it.episodes } }

            // Without a current programme it uses the first episode's programme; with no episodes
            // either, it returns an empty People().
            override val people: People
                get() = (currentProgram ?: series.allEpisodes.firstOrNull()?.program)?.people ?: People()

            override val origins: List<String>
                get() = (currentProgram ?: series.allEpisodes.firstOrNull()?.program)?.origins.orEmpty()
        }

        /**
         * A VOD series ([vodEntry] is the series entry), opened on [currentEpisode] when opened from an episode.
         */
        class Vod(
            detailContext: DetailContext,
            val vodEntry: VodEntry,
            override val series: Series.Vod,
            override val currentEpisode: Episode.Vod?,
            private val trailerPlayable: VodTrailerPlayable?
        ) : OfSeries(detailContext), OfFavorites {

            /**
             * Seeded from the series entry in the same way as the movie variant.
             */
            private var inFavorites: Boolean = vodEntry.favorite

            /**
             * Null when the detail was not opened on an episode or that episode belongs to no
             * season.
             */
            override val currentSeason: Season.Vod?
                get() = currentEpisode?.let { episode -> series.seasons.firstOrNull { episode in it.episodes } }

            val hasTrailer: Boolean
                get() = trailerPlayable != null

            /**
             * Same contract as the movie variant: it throws when trailerPlayable is null.
             */
            fun getTrailerPlayable(): Playable = checkNotNull(trailerPlayable) { "No trailer" }

            override val canModifyFavorites: Boolean
                get() = true

            override fun isInFavorites(): Boolean = inFavorites

            override fun setInFavorites(inFavorites: Boolean) {
                this.inFavorites = inFavorites
            }

            override val people: People
                get() = vodEntry.people

            override val origins: List<String>
                get() = emptyList()
        }
    }
}
