package cz.garrolix.android.entities.playable

import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.playbase.Genre
import cz.garrolix.android.entities.vod.VodEntry
import cz.garrolix.android.entities.vod.VodEvent
import org.joda.time.Duration

/**
 * Playable backed by a VOD entry; most metadata is read from vodEntry, and playback capabilities
 * all follow vodEntry.isAccessible.
 */
open class VodPlayable(
        playableData: VodPlayableData,
        timeInfo: TimeInfo
): Playable(
        timeInfo = timeInfo
) {

    override val playableData: VodPlayableData

    /**
     * Lazy, so the entry is read once on first access and later changes to playableData.vodEntry
     * are not seen.
     */
    val vodEntry: VodEntry by lazy { this.playableData.vodEntry }

    /**
     * Reads and writes go straight to playableData, so clones sharing that data see the same
     * event.
     */
    var vodEvent: VodEvent?
        get() = playableData.vodEvent
        set(vodEvent) {playableData.vodEvent = vodEvent}

    val catalogNames: String by lazy { vodEntry.catalogNames.joinToString(", ") }

    override fun getTitle(): String? {
        return vodEntry.name
    }

    override fun getDescription(): String? {
        return vodEntry.description
    }

    override fun getDuration(): Duration? {
        // Entry duration wins; the event duration is only the fallback. Values go through toInt,
        // so fractions are truncated, e.g. 5400.9 becomes 90 minutes.
        return vodEntry.duration?.let { Duration.standardSeconds(it.toInt().toLong()) }
                ?: vodEvent?.duration?.let { Duration.standardSeconds(it.toInt().toLong()) }
    }

    override fun getYear(): String? {
        // Zero or negative years are treated as unknown and give null.
        return vodEntry.year?.let { if (it > 0) it.toString() else null }
    }

    override fun getRating(): Double? {

        // scoreContent is used as is; otherwise score is divided by 20, e.g. 90 gives 4.5.
        return vodEntry.scoreContent ?: vodEntry.score?.let { it.toFloat() / 20.toDouble() }
    }

    override fun getPoster(): String? {
        return vodEntry.poster
    }

    override fun getBackdrop(): String? {
        return vodEntry.backdrop
    }

    override fun getGenres(): List<Genre>? {
        return vodEntry.genres
    }

    override fun isPinProtected(): Boolean {
        return vodEntry.parentLock
    }

    override fun getRatingAge(): Int? {
        return vodEntry.ratingAge
    }

    override val canBePlayed: Boolean
        get() = vodEntry.isAccessible

    override val canBePaused: Boolean
        get() = canBePlayed

    override val canBeResumed: Boolean
        get() = canBePlayed

    override val canBeSeeked: Boolean
        get() = canBePlayed

    override val canBePlayedWithoutInteraction: Boolean
        get() = canBePlayed

    override fun clone(): VodPlayable {
        // Passes the same playableData instance; any copying is left to withClonedData.
        return (withClonedData(VodPlayable(playableData, timeInfo)) as VodPlayable)
    }

    override fun getId(): String {
        return vodEntry.id.toString()
    }

    override fun getContentId(): String? {
        return vodEntry.contentId
    }

    /**
     * Never set in this class, so isContentLive always returns false.
     */
    private var contentLive: Boolean = false

    override fun isContentLive(): Boolean {
        return contentLive
    }

    init {
        this.playableData = playableData
    }

    /**
     * Equality depends only on vodEntry and the exact runtime class, so two instances with
     * different events are still equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as VodPlayable

        if (vodEntry != other.vodEntry) return false

        return true
    }

    override fun hashCode(): Int {
        return vodEntry.hashCode()
    }
}
