/*
 * Wraps ad data as a Playable that can be paused and resumed but not seeked, is never live or PIN
 * protected, and always plays without interaction. Identity, title, duration and the ad-specific
 * fields come from playableData, while the descriptive metadata is fixed to empty or null.
 */
package cz.garrolix.android.entities.playable

import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.playbase.Genre
import org.joda.time.Duration

class AdPlayable(
    override val playableData: AdPlayableData,
    timeInfo: TimeInfo
) : Playable(timeInfo) {

    /**
     * These five fields are captured once when the object is built, while id, title and duration
     * read playableData on every access.
     */
    val url: String = playableData.url
    val type = playableData.type
    val secondaryTitle: String = playableData.secondaryTitle
    val akaCode: String = playableData.akaCode
    val adCategory: Int? = playableData.adCategory

    /**
     * The new instance gets the same playableData and timeInfo, and withClonedData then writes
     * this instance's offsets onto it.
     */
    override fun clone(): AdPlayable {
        return withClonedData(AdPlayable(playableData, timeInfo))
    }

    override val id: String
        get() = playableData.id

    override val title: String
        get() = playableData.title

    override val canBePaused: Boolean
        get() = true

    override val canBeResumed: Boolean
        get() = true

    override val canBeSeeked: Boolean
        get() = false

    override val duration: Duration
        get() = playableData.duration

    override val canBePlayed: Boolean
        get() = true

    override val canBePlayedWithoutInteraction: Boolean
        get() = true

    override val isContentLive: Boolean
        get() = false

    override val isPinProtected: Boolean
        get() = false

    /**
     * The description is an empty string rather than null.
     */
    override val description: String
        get() = ""

    override val year: String?
        get() = null

    override val rating: Double?
        get() = null

    override val poster: String?
        get() = null

    override val backdrop: String?
        get() = null

    override val genres: List<Genre>
        get() = emptyList()

    override val ratingAge: Int?
        get() = null

    override val contentId: String?
        get() = null

}
