/*
 * Defines the base of every playback. Subclasses supply the stream, duration, end position, ads,
 * timed data and audio. This class turns the stream into a URL, adds the retry suffix and infers
 * the content type from the result. Clones rely on withStateOf to carry the start position and
 * suffix across.
 */
package cz.garrolix.android.common.media.model

import android.net.Uri
import androidx.media3.common.util.Util
import cz.garrolix.android.common.media.DeviceType
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playbase.PlayBase
import cz.garrolix.android.entities.playbase.TimeShift

/**
 * A [Playable] together with what is needed to play it: the stream (its [playBase] and URL), the
 * position to start at, ads (VAST) and timed data. Positions are milliseconds from the stream
 * start.
 */
abstract class Playback(
    open val playable: Playable,
    timeShift: TimeShift?
) {
    /** The timeshift stream (past events, recordings, and for pausing live); null when not needed or not loaded. */
    open val timeShift: TimeShift? = timeShift

    /** Where playback starts (or restarts after an error, a pause of live, a seek in a new playback). */
    var startPositionMs: Long = 0L

    /** Appended to the stream URL when set, so a retry asks for a fresh URL (see MediaController). */
    var urlSuffix: String? = null

    /** The position the stream URL is requested for. */
    abstract val positionForPlaybackUrl: Long

    /** Duration of the stream, null when not known (live). */
    abstract val durationMs: Long?

    /** End of what can be played: the live edge of a running event, else the duration. */
    abstract val secondaryPositionMs: Long?

    abstract val timedDataUrl: String?

    abstract val vastUrl: String?

    /** Languages of the audio tracks, in track order. */
    abstract val audioList: List<String>

    /** The stream this playback plays. */
    abstract val playBase: PlayBase

    abstract fun clone(): Playback

    /**
     * A null or blank URL gives null, which also makes streamType null.
     */
    open fun getPlaybackUrl(deviceType: DeviceType = DeviceType.MAIN): String? =
        playBase.url?.takeIf { it.isNotBlank() }?.let { withUrlSuffix(it) }

    open fun hasDrm(): Boolean = false

    /** C.CONTENT_TYPE_* of the stream, inferred from its URL; null without a URL. */
    val streamType: Int?
        get() = getPlaybackUrl()?.let { Util.inferContentType(Uri.parse(it)) }

    /**
     * An index outside the audio list gives null.
     */
    fun getAudioLanguageStringByIndex(index: Int): String? = audioList.getOrNull(index)

    protected fun withUrlSuffix(url: String): String {
        // With no suffix the URL is returned as it is; otherwise the suffix is added as the
        // attempt query parameter and existing parameters are kept, so a URL with query x=1 and
        // suffix 2 ends in x=1&attempt=2.
        val suffix = urlSuffix ?: return url
        return Uri.parse(url).buildUpon().appendQueryParameter(URL_SUFFIX_PARAM, suffix).build().toString()
    }

    /** Copies the state a clone keeps: start position and URL suffix. */
    protected fun <T : Playback> T.withStateOf(source: Playback): T {
        // Called on the clone with the original as argument, so the clone keeps the position
        // reached and the retry suffix of the playback it copies.
        startPositionMs = source.startPositionMs
        urlSuffix = source.urlSuffix
        return this
    }

    override fun toString(): String =
        "${javaClass.simpleName}(${playable.title}, start=$startPositionMs)"

    companion object {
        private const val URL_SUFFIX_PARAM = "attempt"
    }
}
