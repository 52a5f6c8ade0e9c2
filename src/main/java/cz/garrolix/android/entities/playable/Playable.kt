/*
 * Sealed root of every playable item: subclasses supply the metadata and capability flags, and
 * this class holds the shared playback state. The start position and broadcast time difference are
 * stored in playableData's offsets, which parcelize returns and withClonedData copies into clones.
 * now reads the injected TimeInfo, so all subclasses use one clock for their time checks.
 */
package cz.garrolix.android.entities.playable

import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.playbase.Genre
import org.joda.time.DateTime
import org.joda.time.Duration
import kotlin.math.roundToInt

sealed class Playable(
    protected val timeInfo: TimeInfo
) {

    internal abstract val playableData: PlayableParcelable
    abstract val id: String
    abstract val contentId: String?
    abstract val title: String
    abstract val canBePaused: Boolean
    abstract val canBeResumed: Boolean
    abstract val canBeSeeked: Boolean
    abstract val duration: Duration?
    abstract val canBePlayed: Boolean
    abstract val canBePlayedWithoutInteraction: Boolean
    abstract val isContentLive: Boolean
    abstract val isPinProtected: Boolean
    abstract val description: String?
    abstract val year: String?
    abstract val rating: Double?
    abstract val poster: String?
    abstract val backdrop: String?
    abstract val genres: List<Genre>
    abstract val ratingAge: Int?
    var skipInitialAds: Boolean = false

    var broadcastTimeDiffMs: Int
        get() = playableData.offsets.broadcastTimeDiffMs
        set(value) {
            playableData.offsets.broadcastTimeDiffMs = value
        }

    /**
     * Negative values are clamped when written; for example, -500 is stored as 0.
     */
    var startPositionMs: Long
        get() = playableData.offsets.startPositionMs
        set(value) {
            playableData.offsets.startPositionMs = value.coerceAtLeast(0)
        }

    /**
     * The rating is divided by 5 and scaled to a percentage, so 3.7 gives 74, and a null rating
     * gives null.
     */
    val ratingPercent: Int?
        get() = rating?.let { (it / 5 * 100).roundToInt() }

    /**
     * Genre names are joined with " / ", for example "Drama / Comedy"; an empty list gives null
     * rather than an empty string.
     */
    val genresAsString
        get() = if (genres.isNotEmpty())
            genres.joinToString(" / ") { it.name } else null

    abstract fun clone(): Playable

    // Copies the playback offsets of this playable onto the given one
    fun <T : Playable> withClonedData(target: T): T {
        target.startPositionMs = startPositionMs
        target.broadcastTimeDiffMs = broadcastTimeDiffMs
        return target
    }

    val now: DateTime
        get() = timeInfo.now

    /**
     * This returns the playableData held by this instance, not a new object.
     */
    fun parcelize(): PlayableParcelable {
        return playableData
    }

}
