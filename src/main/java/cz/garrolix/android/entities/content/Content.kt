/*
 * Describes one content item, such as a TV or radio channel, a recording or a series, decoded from
 * JSON through Moshi and passed between Android components as a Parcelable. Every field is
 * nullable with a default, so partial JSON still decodes. The derived getters pick a value by
 * falling back through nested objects in a fixed order. Times arrive as seconds in Doubles and are
 * turned into milliseconds or Joda DateTime values.
 */
package cz.garrolix.android.entities.content

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.IpGenre
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
@JsonClass(generateAdapter = true)
data class Content(
    val id: String? = null,
    val type: String? = null,
    val view: ContentViewEnum? = null,
    val title: String? = null,
    val epgTitle: String? = null,
    val description: String? = null,
    val poster: ContentPicture? = null,
    val backdrop: ContentPicture? = null,
    val availability: ContentAvailability? = null,
    val adultRating: ContentAdultRating? = null,
    val actions: List<ContentAction>? = null,
    val shortActions: List<ContentAction>? = null,
    val subItems: ContentList? = null,
    val recommendationMeta: ContentRecommendationMeta? = null,
    val events: ContentList? = null,
    val start: Double? = null,
    val end: Double? = null,
    val stream: ContentPlayable? = null,
    val showMeta: ContentShowMeta? = null,
    val channel: Content? = null,
    val recordingMeta: ContentRecordingMeta? = null,
    val watched: ContentWatched? = null
) : Parcelable {
    /**
     * Not written to the Parcel, so after unparceling this is null and must be set again.
     */
    @IgnoredOnParcel
    @Transient var legacyPlayable: Playable? = null

    val isLiveChannel get() = type == "tvChannel" || type == "radioChannel"
    val isRecordingType get() = type == "pvrRecording"
    val isSeries get() = view == ContentViewEnum.SERIES

    /**
     * Prefers the EPG title, then the show's short title, then the plain title.
     */
    val anyTitle get() = epgTitle ?: showMeta?.shortTitle ?: title

    /**
     * Looks first at the first sub-item of the first sub-item, then the recording's channel, then
     * this item's channel; only a live channel falls back to its own title.
     */
    val channelTitle: String? get() = subItems?.nodes?.firstOrNull()?.subItems?.nodes?.firstOrNull()?.channel?.title ?: recordingMeta?.channel?.title ?: channel?.title ?: if(isLiveChannel) title else null
    val genres get() = showMeta?.genres?.nodes
    /**
     * A missing genre id or title becomes an empty string, and no genres give an empty list.
     */
    val ipGenres get() = genres?.map { IpGenre(it.id ?: "", it.title ?: "") } ?: listOf()
    val genresAsString get() = showMeta?.genresAsString
    val duration get() = showMeta?.duration
    fun getDurationAsString(stringProvider: StringProvider) = showMeta?.getDurationAsString(stringProvider)
    val rating get() = showMeta?.ratingStars
    /**
     * A channel's rating wins over the item's own rating.
     */
    val anyAdultRating get() = channel?.adultRating ?: recordingMeta?.channel?.adultRating ?: adultRating
    val isErotic get() = anyAdultRating?.obsolete_forAdult == true

    /**
     * Only the radio and TV types map to a channel type; any other type, including null, gives
     * null.
     */
    fun mapTypeToChannelType() = when {
        type == "radioChannel" -> Channel.ChannelType.RADIO
        type == "tvChannel" -> Channel.ChannelType.TV
        else -> null
    }

    val metaStartDate get() = recordingMeta?.start ?: start
    val metaEndDate get() = recordingMeta?.end ?: end
    /**
     * The seconds value is truncated by toLong before conversion, so 1600000000.9 becomes
     * 1600000000000 ms.
     */
    val metaStartDateTimeMs get() = metaStartDate?.let { DateTime(TimeUnit.SECONDS.toMillis(it.toLong())) }
    val metaEndDateTimeMs get() = metaEndDate?.let { DateTime(TimeUnit.SECONDS.toMillis(it.toLong())) }

    fun getStartDateFormatted(format: String = "d. M. yyyy") = metaStartDateTimeMs?.toString(format)

    /**
     * The stream's own time window is preferred over the metadata times.
     */
    val streamStartDateTimeMs get() = (stream?.timeFrom ?: metaStartDate)?.let { DateTime(TimeUnit.SECONDS.toMillis(it.toLong())) }
    val streamEndDateTimeMs get() = (stream?.timeTo ?: metaEndDate)?.let { DateTime(TimeUnit.SECONDS.toMillis(it.toLong())) }
    val streamDurationMs get() = (stream?.duration ?: showMeta?.duration)?.let { TimeUnit.SECONDS.toMillis(it.toLong()) }
    val streamPositionMs get() = stream?.position?.let { TimeUnit.SECONDS.toMillis(it.toLong()) }
    val positionRelative get() = watched?.position

    companion object {
        fun dummy() = Content()
    }
}
