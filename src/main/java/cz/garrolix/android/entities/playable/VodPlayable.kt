/*
 * Adapts a VOD catalogue entry from the playable data to the Playable contract. Most metadata is
 * passed straight through from the entry. Duration, year and rating are derived with fallbacks.
 * The entry is cached on first read, while the VOD event is read from and written to the playable
 * data on every access.
 */
package cz.garrolix.android.entities.playable

import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.playbase.Genre
import cz.garrolix.android.entities.vod.VodEntry
import cz.garrolix.android.entities.vod.VodEvent
import org.joda.time.Duration

open class VodPlayable(
        playableData: VodPlayableData,
        timeInfo: TimeInfo
): Playable(
        timeInfo = timeInfo
) {

    override val playableData: VodPlayableData = playableData

    /**
     * Read once on first access and cached, so a later replacement of playableData.vodEntry is not
     * seen here.
     */
    val vodEntry: VodEntry by lazy { this.playableData.vodEntry }

    var vodEvent: VodEvent?
        get() = playableData.vodEvent
        set(vodEvent) {playableData.vodEvent = vodEvent}

    /**
     * Joined once, so ["Drama", "Kids"] becomes "Drama, Kids".
     */
    val catalogNames: String by lazy { vodEntry.catalogNames.joinToString(", ") }

    override val title: String get() {
        return vodEntry.name ?: ""
    }

    override val description: String? get() {
        return vodEntry.description
    }

    /**
     * Prefers the entry's length and falls back to the event's, both taken as seconds, so 5400
     * gives 90 minutes; null when neither is set.
     */
    override val duration: Duration? get() {
        return vodEntry.duration?.let { Duration.standardSeconds(it.toInt().toLong()) }
                ?: vodEvent?.duration?.let { Duration.standardSeconds(it.toInt().toLong()) }
    }

    /**
     * Zero or negative years count as unknown and give null.
     */
    override val year: String? get() {
        return vodEntry.year?.let { if (it > 0) it.toString() else null }
    }

    override val rating: Double? get() {

        // A content score wins; otherwise the raw score is divided by 20, so 90 becomes 4.5.
        return vodEntry.scoreContent ?: vodEntry.score?.let { it.toFloat() / 20.toDouble() }
    }

    override val poster: String? get() {
        return vodEntry.poster
    }

    override val backdrop: String? get() {
        return vodEntry.backdrop
    }

    override val genres: List<Genre> get() {
        return vodEntry.genres
    }

    override val isPinProtected: Boolean get() {
        return vodEntry.parentLock
    }

    override val ratingAge: Int? get() {
        return vodEntry.ratingAge
    }

    override val canBePlayed: Boolean
        get() = vodEntry.isAccessible

    /**
     * Pause, resume, seek and autoplay all mirror canBePlayed, so a subclass that overrides
     * canBePlayed changes them too.
     */
    override val canBePaused: Boolean
        get() = canBePlayed

    override val canBeResumed: Boolean
        get() = canBePlayed

    override val canBeSeeked: Boolean
        get() = canBePlayed

    override val canBePlayedWithoutInteraction: Boolean
        get() = canBePlayed

    override fun clone(): VodPlayable {
        return withClonedData(VodPlayable(playableData, timeInfo))
    }

    override val id: String get() {
        return vodEntry.id.toString()
    }

    override val contentId: String? get() {
        return vodEntry.contentId
    }

    /**
     * Starts false and is what isContentLive reports.
     */
    private var contentLive: Boolean = false

    override val isContentLive: Boolean get() {
        return contentLive
    }

    init {
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match keeps a VodPlayable from equalling a subclass instance such as a
        // trailer.
        if (javaClass != other?.javaClass) return false
        other as VodPlayable

        if (vodEntry != other.vodEntry) return false

        return true
    }

    override fun hashCode(): Int {
        return vodEntry.hashCode()
    }
}
