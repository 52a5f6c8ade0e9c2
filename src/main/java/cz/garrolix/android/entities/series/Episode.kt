/*
 * Models series episodes as a sealed hierarchy. Broadcast wraps a programme with its playable and
 * an optional recording that can be replaced. Vod wraps a VOD playable whose entry supplies the id
 * and the default number. The top-level helpers build the short episode label and decide whether a
 * recorded broadcast episode can't be played now, using the recording the episode holds at the
 * time of the call.
 */
package cz.garrolix.android.entities.series

import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.pvr.RecordInfo
import cz.garrolix.android.entities.vod.VodEntry

/**
 * An episode of a [Series]: a broadcast programme (maybe recorded) or a VOD entry.
 */
sealed class Episode {

    abstract val id: String

    /** Number of the episode in its season, when known. */
    abstract val number: Int?

    abstract val playable: Playable

    /**
     * A programme of a broadcast series; [recordInfo] is its recording, if the user has one. The record state
     * changes when the episode is recorded or its recording deleted ([setRecorded], [setNotRecorded]).
     */
    class Broadcast(
        val program: Program,
        override val playable: BroadcastPlayable,
        recordInfo: RecordInfo? = null,
        override val number: Int? = null
    ) : Episode() {

        /**
         * Changes only through setRecorded and setNotRecorded, so the recorded and prolongable
         * checks always reflect the latest call.
         */
        var recordInfo: RecordInfo? = recordInfo
            private set

        override val id: String
            get() = program.eventId

        /** Same as [isRecorded]. */
        val isRecorded: Boolean
            /**
             * The getter is renamed on the JVM so it does not clash with the isRecorded()
             * function; both return the same answer.
             */
            @JvmName("recorded") get() = recordInfo != null

        fun isRecorded(): Boolean = recordInfo != null

        /** Same as [isProlongable]. */
        val isProlongable: Boolean
            @JvmName("prolongable") get() = recordInfo?.isProlongable() == true

        fun isProlongable(): Boolean = recordInfo?.isProlongable() == true

        fun setRecorded(recordInfo: RecordInfo) {
            this.recordInfo = recordInfo
        }

        fun setNotRecorded() {
            recordInfo = null
        }
    }

    /**
     * An episode entry of a VOD series.
     */
    class Vod(
        override val playable: VodPlayable,
        override val number: Int? = playable.vodEntry.episodeNumber
    ) : Episode() {

        val vodEntry: VodEntry
            get() = playable.vodEntry

        override val id: String
            get() = vodEntry.id.toString()
    }
}

/**
 * Short number of the episode for buttons, like "S2 E5" (or "E5" without a season number); null when the
 * episode number is not known.
 */
fun Episode.getNumberText(season: Season<*>?): String? {
    // Example: number 5 in a season numbered 2 gives "S2 E5". With no season, or a season without
    // a number, it gives "E5".
    val episodeNumber = number ?: return null
    val seasonNumber = season?.number
    return if (seasonNumber != null) "S$seasonNumber E$episodeNumber" else "E$episodeNumber"
}

/**
 * A recorded broadcast episode that cannot be played (its recording is disabled or has expired).
 */
@JvmName("isRecordedEpisodeDisabledFor")
fun isRecordedEpisodeDisabled(episode: Episode, timeInfo: TimeInfo): Boolean {
    // VOD episodes and broadcasts without a recording are never reported as disabled.
    val recordInfo = (episode as? Episode.Broadcast)?.recordInfo ?: return false
    // Disabled when the recording is switched off or its expiry is not after now. An expiry
    // exactly equal to now already counts as expired.
    return !recordInfo.enabled || !recordInfo.expires.isAfter(timeInfo.now)
}

/**
 * This extension and the function above would compile to the same static JVM method taking
 * (Episode, TimeInfo), which is why the non-extension function carries its own JvmName.
 */
fun Episode.isRecordedEpisodeDisabled(timeInfo: TimeInfo): Boolean = isRecordedEpisodeDisabled(this, timeInfo)
