/*
 * Describes a playlist channel that Moshi parses from JSON and screens pass around as a
 * Parcelable. The defaults chain, so a missing name falls back to the id and a missing title to
 * the name. isAllowed and the two timeshift durations are derived from stored fields on each read.
 * A null locked value counts as allowed.
 */
package cz.garrolix.android.entities.playbase

import com.squareup.moshi.JsonClass
import android.os.Parcelable
import com.squareup.moshi.Json
import cz.garrolix.android.entities.adapter.moshi.AsBoolean
import cz.garrolix.android.entities.adapter.moshi.FallbackEnum
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.joda.time.Duration

/**
 * A TV or radio channel of the playlist. [id] is the channel's API id (used in EPG and sort requests),
 * [name] its short system name, [title] the name shown.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Channel(
    val id: String,
    val name: String = id,
    val title: String = name,
    val type: ChannelType = ChannelType.TV,
    val locked: Locked? = Locked.NONE,
    @Json(name = "isLockable") @AsBoolean val lockable: Boolean = false,
    /** Logical channel number (LCN), when the operator numbers its channels. */
    val number: Int? = null,
    /** The live stream. */
    override val url: String? = null,
    @Json(name = "drm") @AsBoolean val hasDrm: Boolean = false,
    val vastUrl: String? = null,
    val timedDataUrl: String? = null,
    /** Languages of the audio tracks, by track index. */
    val audio: List<String>? = null,
    val logoUrl: String? = null,
    val whiteLogoUrl: String? = null,
    val radioBackgroundUrl: String? = null,
    val adultRating: Int? = null,
    val description: String? = null,
    val poster: String? = null,
    /** Seconds of stream kept before an event starts (timeshift overrun). */
    @Json(name = "timeshiftBeforeEventDuration") val timeshiftBeforeSeconds: Long = 0,
    /** Seconds of stream kept after an event ends (timeshift overrun). */
    @Json(name = "timeshiftAfterEventDuration") val timeshiftAfterSeconds: Long = 0
) : Parcelable, PlayBase {

    /**
     * Channels that can be put behind the parental PIN.
     */
    val isLockable: Boolean
        /**
         * The JvmName keeps this getter from colliding with the isLockable() function below, which
         * has the same JVM signature.
         */
        @JvmName("isLockableValue") get() = lockable

    fun isLockable(): Boolean = lockable

    /**
     * The user's subscription includes the channel and it may be watched on this network.
     */
    val isAllowed: Boolean
        get() = locked != Locked.NO_ACCESS && locked != Locked.NETWORK_NOT_ALLOWED

    /**
     * Converts the stored seconds to a Joda Duration on every read; for example, 300 becomes five
     * minutes. Because it is computed, it is kept out of the parcel.
     */
    @IgnoredOnParcel
    val timeshiftBeforeEventDuration: Duration
        get() = Duration.standardSeconds(timeshiftBeforeSeconds)

    @IgnoredOnParcel
    val timeshiftAfterEventDuration: Duration
        get() = Duration.standardSeconds(timeshiftAfterSeconds)

    /**
     * JSON "tv" and "radio" map to TV and RADIO, and the annotation names TV.
     */
    @FallbackEnum(name = "TV")
    enum class ChannelType {
        @Json(name = "tv")
        TV,

        @Json(name = "radio")
        RADIO
    }

    /**
     * Why the channel can't be played right away: NONE (free), PIN (parental lock), NO_ACCESS (not subscribed),
     * NETWORK_NOT_ALLOWED (not available on this network).
     */
    @FallbackEnum(name = "NONE")
    enum class Locked {
        /**
         * Only NO_ACCESS and NETWORK_NOT_ALLOWED make isAllowed false, so a PIN-locked channel
         * still counts as allowed.
         */
        @Json(name = "none")
        NONE,

        @Json(name = "pin")
        PIN,

        @Json(name = "noAccess")
        NO_ACCESS,

        @Json(name = "networkNotAllowed")
        NETWORK_NOT_ALLOWED
    }
}
