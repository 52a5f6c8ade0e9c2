/*
 * Models one episode row: the season, the episode and the three button objects the adapter binds
 * for record, delete and prolong.
 */
package cz.garrolix.androidtv.eventdetail.episode

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.entities.series.Episode
import cz.garrolix.android.entities.series.Season
import cz.garrolix.androidtv.eventdetail.buttons.DeleteEpisodeButton
import cz.garrolix.androidtv.eventdetail.buttons.ProlongEpisodeButton
import cz.garrolix.androidtv.eventdetail.buttons.RecordEpisodeButton

@Deprecated("Used only for backward compatibility of some VODs, after that can be removed.")
class EpisodeItem(
    val season: Season<*>,
    val episode: Episode,
    val recordEpisodeButton: RecordEpisodeButton,
    val deleteEpisodeButton: DeleteEpisodeButton,
    val prolongEpisodeButton: ProlongEpisodeButton,
) {

    /**
     * Equality ignores the button objects, so two items are equal whenever their season and
     * episode are equal. hashCode mixes the same two fields to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpisodeItem) return false

        if (season != other.season) return false
        if (episode != other.episode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = season.hashCode()
        result = 31 * result + episode.hashCode()
        return result
    }

    /**
     * Returns null when the episode has no number. Otherwise the season part is added only if the
     * season has a number, so with prefixes P and Q, season 2 episode 5 gives P2Q5, and an
     * unnumbered season gives Q5.
     */
    fun getSeasonEpisodeNumber(stringProvider: StringProvider): String? {
        val episodeNumber = episode.number ?: return null
        val seasonNumber = season.number

        return listOfNotNull(
            seasonNumber?.let { "${stringProvider.translate(Translation.SEASON_PREFIX)}$it" },
            "${stringProvider.translate(Translation.EPISODE_PREFIX)}$episodeNumber"
        ).joinToString("")
    }
}
