/*
 * Describes an EPG event that Moshi reads and that is passed around as a Parcelable. Computed
 * properties such as duration and contentId are rebuilt on each read and kept out of the parcel.
 * availability is the only mutable field, so it can change after parsing.
 */
package cz.garrolix.android.entities.playbase

import com.squareup.moshi.JsonClass
import android.os.Parcelable
import com.squareup.moshi.Json
import cz.garrolix.android.entities.adapter.moshi.FallbackEnum
import cz.garrolix.android.entities.people.People
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import org.joda.time.Duration

/**
 * One EPG event of a channel.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Program(
    val eventId: String,
    val channelId: String? = null,
    val title: String = "",
    val description: String? = null,
    val startTime: DateTime,
    val endTime: DateTime,
    val year: String? = null,
    /** 0–5 */
    val score: Double? = null,
    val poster: String? = null,
    val backdrop: String? = null,
    val genres: List<IpGenre> = emptyList(),
    val ratingAge: Int? = null,
    /** Until when the event can be played back (timeshift); null when not limited or not available. */
    val availableTo: DateTime? = null,
    var availability: Availability = Availability.NONE,
    val mdbTitleId: Long? = null,
    /** Cast and crew (epg-event with the "people" detail). */
    val people: People = People(),
    /** Countries of origin (the "origins" detail). */
    val origins: List<String> = emptyList()
) : Parcelable {

    /**
     * Joda's Duration of two instants is end minus start; for example, 20:00 to 21:30 gives 90
     * minutes. It is negative if endTime precedes startTime.
     */
    @IgnoredOnParcel
    val duration: Duration
        get() = Duration(startTime, endTime)

    /**
     * Uses the same "channelEvent:" prefix as IpProgram.contentId, so both name an event the same
     * way.
     */
    @IgnoredOnParcel
    val contentId: String
        get() = "channelEvent:$eventId"

    /**
     * The event id, or null when the event has none (an empty id).
     */
    @IgnoredOnParcel
    val eventIdNullable: String?
        get() = eventId.takeIf { it.isNotEmpty() }

    /**
     * Genre names joined with ", ", or null without genres.
     */
    @IgnoredOnParcel
    val genresStr: String?
        get() = genres.takeIf { it.isNotEmpty() }?.joinToString(", ") { it.name }

    /**
     * A time at or before the epoch counts as unset, so millis 0 gives false.
     */
    fun hasStartTime(): Boolean = startTime.millis > 0

    fun hasEndTime(): Boolean = endTime.millis > 0

    /**
     * What can be done with a past or future event: NONE, TS (timeshift playback), PVR (already recorded),
     * PVR_ALLOWED (can be recorded), ORDER (must be bought).
     */
    @FallbackEnum(name = "NONE")
    enum class Availability {
        /**
         * Only TS lets isTsPlayable accept an event for timeshift playback.
         */
        @Json(name = "none")
        NONE,

        @Json(name = "ts")
        TS,

        @Json(name = "pvr")
        PVR,

        @Json(name = "pvrAllowed")
        PVR_ALLOWED,

        @Json(name = "order")
        ORDER
    }
}
