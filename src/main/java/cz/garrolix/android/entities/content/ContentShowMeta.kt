/*
 * Holds the metadata of a TV show entry, read from JSON through a generated Moshi adapter and
 * passed between Android components as a Parcelable. It also turns its raw fields into display
 * text: a joined genre list, an hours/minutes duration, and a season/episode label built from
 * translated prefixes. seasonId is set after construction and is not written to the parcel.
 */
package cz.garrolix.android.entities.content

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import cz.garrolix.android.common.extensions.printHoursMinutesOrNull
import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.joda.time.Duration
import java.util.concurrent.TimeUnit

/** Provides additional details specific to TV show content */
@Parcelize
@JsonClass(generateAdapter = true)
data class ContentShowMeta(
    val watched: ContentWatched?,
    /** year */
    val year: String?,
    /** rating (stars) */
    val ratingStars: Double?,
    /** duration in seconds */
    val duration: Double?,
    /** short title */
    val shortTitle: String?,
    /** TV show entry - episode number */
    val episodeNo: Long?,
    /** TV show entry - season number */
    val seasonNo: Long?,
    /** external links */
    val externalLinks: ContentShowExternalLink?,
    /** origins */
    val origins: ContentList?,
    /** genres */
    val genres: ContentList?,
    /** actors */
    val actors: ContentList?,
    /** directors */
    val directors: ContentList?,

    /** screenwriters */
    val screenwriters: ContentList?,

    /** cameramen */
    val cameramen: ContentList?,

    /** music */
    val music: ContentList?,

    /** keywords */
    val keywords: ContentList?,

    /** trailer */
    val trailer: ContentStream?,

    /** series */
    val series: Content?,

    val bundleID: Double?,

    val mdbTitleID: Long?,
) : Parcelable {
    /**
     * This field is declared outside the constructor, so the data class's equals, hashCode and
     * copy ignore it, and it comes back null after the object is unparceled.
     */
    @IgnoredOnParcel
    var seasonId: Long? = null

    val genresAsString: String?
        get() {
            // A null genres list or null nodes gives an empty list, and nodes without a title are
            // skipped.
            val genresStr = this.genres?.nodes?.mapNotNull { it.title } ?: listOf()
            // An empty list yields null rather than "". Otherwise each genre's first letter is
            // upper-cased, e.g. ["drama","comedy"] becomes "Drama / Comedy".
            return genresStr
                .takeIf { it.isNotEmpty() }
                ?.joinToString(separator = " / ", transform = { genre -> genre.replaceFirstChar { it.uppercase() } })
        }

    /**
     * toLong truncates fractional seconds, e.g. 5400.7 becomes 5400 s, which is 5,400,000 ms. A
     * zero result, including any value under one second, returns null.
     */
    fun getDurationAsString(stringProvider: StringProvider): String? =
        this.duration
            ?.toLong()
            ?.let { TimeUnit.SECONDS.toMillis(it) }
            ?.let { Duration(it) }
            ?.takeIf { it != Duration.ZERO }
            ?.let {
                // The extension does the formatting and may itself return null.
                it.printHoursMinutesOrNull(stringProvider)
            }

    /**
     * Returns formatted string for [seasonNo] and [episodeNo]
     * or null if not available [episodeNo]
     * @param stringProvider - provider for translations
     * @return season\episode number props or null
     */
    fun formatSeasonEpisodeNumber(stringProvider: StringProvider): String? {
        // Without an episode number there is no label, even if a season number is known.
        val episodeNumber = this.episodeNo ?: return null
        val seasonOrEpisode =
            buildString {
                // Numbers below 10 get a leading zero, so episode 7 gives the prefix plus "07",
                // while 12 stays "12".
                append(
                    tr(
                        stringProvider,
                        Translation.EPISODE_PREFIX,
                    ) + "0".takeIf { episodeNumber < 10 }.orEmpty() + episodeNumber,
                )
            }

        // The season part is optional, and a null seasonNo leaves it out.
        val season =
            this.seasonNo
                ?.let { seasonNumber ->
                    tr(
                        stringProvider,
                        Translation.SEASON_PREFIX,
                    ) + "0".takeIf { seasonNumber < 10 }.orEmpty() + seasonNumber
                }

        // The season comes first and the parts are joined with no separator, so season 2, episode
        // 5 gives the season prefix + "02" followed by the episode prefix + "05".
        return listOfNotNull(season, seasonOrEpisode).joinToString(separator = "")
    }
}
