/*
 * Holds the small value types a content node is built from. Each is read from the content API's
 * JSON with Moshi and passed between Android components as a Parcelable. Most are plain nullable
 * holders that Parcelize writes and reads, while ContentPageInfo writes and reads its own parcel.
 * ContentAvailability alone carries logic: it uses the TimeInfo clock to decide whether a node
 * plays now, plays later, or needs another package. Every field defaults to null, so a key missing
 * from the JSON leaves that property null.
 */
package cz.garrolix.android.entities.content

import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.adapter.moshi.FallbackEnum
import kotlinx.parcelize.Parcelize

/*
 * Parts of a [Content] node, as the content (GraphQL) API names their fields.
 */

/** A picture (poster, backdrop) of a node. */
@JsonClass(generateAdapter = true)
@Parcelize
data class ContentPicture(
    val url: String? = null
) : Parcelable

/** Whether the user may play the node, and from/to when (unix seconds). */
@JsonClass(generateAdapter = true)
@Parcelize
data class ContentAvailability(
    val accessProblem: String? = null,
    val accessFrom: Double? = null,
    val accessTo: Double? = null
) : Parcelable {

    /**
     * The API gives seconds and the clock gives millis, so accessFrom is scaled by 1000 first. A
     * null start counts as already started, and the bound is inclusive: accessFrom 60.0 is started
     * once now.millis reaches 60000.
     */
    private fun isStarted(timeInfo: TimeInfo) = accessFrom == null || accessFrom * 1000 <= timeInfo.now.millis
    /**
     * The end bound is exclusive: with accessTo 120.0 the node stops being playable at now.millis
     * 120000 exactly. A null end never ends.
     */
    private fun isNotEnded(timeInfo: TimeInfo) = accessTo == null || accessTo * 1000 > timeInfo.now.millis

    /**
     * Playable now: no access problem and inside its window.
     */
    fun canBePlayed(timeInfo: TimeInfo): Boolean = accessProblem == null && isStarted(timeInfo) && isNotEnded(timeInfo)

    /**
     * Not yet playable, but will be without the user doing anything (its window has not started).
     */
    fun canBePlayedInFuture(timeInfo: TimeInfo): Boolean = accessProblem == null && !isStarted(timeInfo) && isNotEnded(timeInfo)

    /**
     * Playable only with a package the user has not subscribed.
     */
    fun isExtraPackageRequired(): Boolean = accessProblem == ACCESS_PROBLEM_PACKAGE

    companion object {
        /**
         * isExtraPackageRequired matches this value exactly, case included. Any other non-null
         * problem still blocks canBePlayed and canBePlayedInFuture, but it is not reported as a
         * missing package.
         */
        const val ACCESS_PROBLEM_PACKAGE = "package"
    }
}

/** Adult rating of a node or its channel. */
@JsonClass(generateAdapter = true)
@Parcelize
data class ContentAdultRating(
    @Suppress("PropertyName") val obsolete_forAdult: Boolean? = null,
    val age: Int? = null
) : Parcelable

/** The user's progress in a node (0–1 position, last playback time). */
@JsonClass(generateAdapter = true)
@Parcelize
data class ContentWatched(
    val position: Double? = null,
    val lastPlayed: Double? = null,
    val lastPosition: Double? = null
) : Parcelable

/** The stream of a playable node: where the user stands and the stream's window (seconds). */
@JsonClass(generateAdapter = true)
@Parcelize
data class ContentPlayable(
    val position: Double? = null,
    val timeFrom: Double? = null,
    val timeTo: Double? = null,
    val duration: Double? = null
) : Parcelable

/** A trailer (or other extra stream) of a show. */
@JsonClass(generateAdapter = true)
@Parcelize
data class ContentStream(
    val url: String? = null,
    val duration: Double? = null
) : Parcelable

/** Links of a show to external databases. */
@JsonClass(generateAdapter = true)
@Parcelize
data class ContentShowExternalLink(
    val imdb: String? = null,
    val csfd: String? = null
) : Parcelable

/** Id of the recommendation that produced the node (sent back with the collector events). */
@JsonClass(generateAdapter = true)
@Parcelize
data class ContentRecommendationMeta(
    val recommID: String? = null
) : Parcelable

/** The EPG event a recording was made of. */
@JsonClass(generateAdapter = true)
@Parcelize
data class ContentRecordedEvent(
    val id: String? = null,
    val type: String? = null
) : Parcelable

/** Recording data of a PVR node: channel, recorded span (unix seconds) and the recorded event. */
@JsonClass(generateAdapter = true)
@Parcelize
data class ContentRecordingMeta(
    val channel: Content? = null,
    val start: Double? = null,
    val end: Double? = null,
    @Suppress("PropertyName") val obsolete_event: ContentRecordedEvent? = null
) : Parcelable

/** Paging of a list: where the page starts, whether more follows, how many there are in all. */
@JsonClass(generateAdapter = true)
data class ContentPageInfo(
    val offset: Int? = null,
    val hasNextPage: Boolean? = null,
    val total: Int? = null
) : Parcelable {

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * writeValue tags each value with its type, so a null Int or Boolean survives the round trip.
     * The order offset, hasNextPage, total must match createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(offset)
        parcel.writeValue(hasNextPage)
        parcel.writeValue(total)
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that Android
     * looks up to rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<ContentPageInfo> {
        /**
         * Reads the three values back in the order writeToParcel wrote them, and a tagged null
         * comes back as null through the nullable casts.
         */
        override fun createFromParcel(parcel: Parcel) = ContentPageInfo(
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
            parcel.readValue(Int::class.java.classLoader) as Int?
        )

        /**
         * The slots start null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<ContentPageInfo?> = arrayOfNulls(size)
    }
}

/** How a node is laid out on screen (the content API's ViewEnum); values this app does not know read as UNKNOWN. */
@FallbackEnum(name = "UNKNOWN")
enum class ContentViewEnum {
    CHANNEL,
    EVENT,
    SERIES,
    MOVIE,
    EPISODE,
    LIST,
    CATALOG,
    SEASON,
    /**
     * The FallbackEnum annotation refers to this constant by its string, so renaming or removing
     * it breaks the fallback for view types not listed here.
     */
    UNKNOWN
}
