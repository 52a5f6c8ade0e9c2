/*
 * Turns loaded programmes, recordings and VOD entries into DetailModel variants, giving each one
 * the shared PlayableFactory and TimeInfo along with the DetailContext it was created for. Dagger
 * builds it through the assisted Factory, so the context is passed in per screen while the other
 * two are injected. The VOD builders split an entry's events into a main event and a trailer by
 * their type string. The series builder turns each category into a season before finding the
 * episode the detail was opened on.
 */
package cz.garrolix.android.entities.eventdetail

import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playable.VodTrailerPlayable
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.playbase.Record
import cz.garrolix.android.entities.series.Episode
import cz.garrolix.android.entities.series.Season
import cz.garrolix.android.entities.series.Series
import cz.garrolix.android.entities.vod.VodCategoryWithEntries
import cz.garrolix.android.entities.vod.VodEntry
import cz.garrolix.android.entities.vod.VodEntryFull
import cz.garrolix.android.entities.vod.VodEvent
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Event type that marks trailers; any other type counts as main content.
 */
private const val TRAILER_EVENT_TYPE = "trailer"

/**
 * Builds the [DetailModel]s of a detail screen opened in [detailContext].
 */
class DetailModelCreator @AssistedInject constructor(
    @Assisted private val detailContext: DetailContext,
    private val playableFactory: PlayableFactory,
    private val timeInfo: TimeInfo
) {

    /**
     * Dagger implements this interface; create supplies the context, and the remaining constructor
     * parameters are injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(detailContext: DetailContext): DetailModelCreator
    }

    /**
     * A null record gives a model in the not-recorded state.
     */
    fun createBroadcastMovieModel(program: Program, channel: Channel, record: Record?): DetailModel.OfMovie.Broadcast =
        DetailModel.OfMovie.Broadcast(detailContext, program, channel, record, playableFactory, timeInfo)

    fun createBroadcastSeriesModel(seriesLaunchContext: Series.Broadcast, currentProgram: Program?): DetailModel.OfSeries.Broadcast =
        DetailModel.OfSeries.Broadcast(detailContext, seriesLaunchContext, currentProgram)

    /**
     * @param channel the record's channel; the detail cannot be built without it
     */
    fun createFallbackRecordModel(channel: Channel?, record: Record): DetailModel.OfMovie.FallbackRecord {
        // Throws IllegalArgumentException naming the record's id when the channel is unknown.
        val recordChannel = requireNotNull(channel) { "Unknown channel of record ${record.recordInfo.id}" }
        return DetailModel.OfMovie.FallbackRecord(detailContext, recordChannel, record, playableFactory.createPvrPlayable(recordChannel, record))
    }

    fun createVodMovieModel(vodEntryFull: VodEntryFull): DetailModel.OfMovie.Vod {
        val vodEntry = vodEntryFull.vodEntry
        // The first event not typed as a trailer. It is null when the entry has only trailers or
        // no events, and that null is still passed to createVodPlayable.
        val mainEvent = vodEntryFull.events.firstOrNull { it.type != TRAILER_EVENT_TYPE }
        return DetailModel.OfMovie.Vod(
            detailContext,
            vodEntryFull,
            playableFactory.createVodPlayable(vodEntry, mainEvent),
            createTrailerPlayable(vodEntryFull)
        )
    }

    /**
     * @param categoriesWithEntries the seasons of the series, each a category with its episode entries
     * @param currentEpisode the episode the detail was opened on, if any
     */
    fun createVodSeriesModel(
        vodEntryFull: VodEntryFull,
        categoriesWithEntries: List<VodCategoryWithEntries>,
        currentEpisode: VodEntry?
    ): DetailModel.OfSeries.Vod {
        // Categories become seasons in list order.
        val seasons = categoriesWithEntries.mapIndexed { index, categoryWithEntries ->
            val category = categoryWithEntries.category
            // The season number is the first seasonNumber any of its entries carries, otherwise
            // the 1-based position: a third category whose entries carry none becomes season 3.
            // The category's title is preferred over its name.
            Season.Vod(
                id = "vodSeason:${category.id}",
                number = categoryWithEntries.entries.firstNotNullOfOrNull { it.seasonNumber } ?: (index + 1),
                name = category.title ?: category.name,
                episodes = categoryWithEntries.entries.map { Episode.Vod(playableFactory.createVodPlayable(it)) }
            )
        }
        val series = Series.Vod(vodEntryFull.vodEntry, seasons)
        // Finds the opened episode among the built episodes by entry id; an entry found in no
        // category gives null, not an error.
        val episode = currentEpisode?.let { entry -> series.allEpisodes.firstOrNull { it.vodEntry.id == entry.id } }
        return DetailModel.OfSeries.Vod(detailContext, vodEntryFull.vodEntry, series, episode, createTrailerPlayable(vodEntryFull))
    }

    private fun createTrailerPlayable(vodEntryFull: VodEntryFull): VodTrailerPlayable? {
        val vodEntry = vodEntryFull.vodEntry
        // Prefers a trailer event from the event list; failing that, builds one from the entry's
        // trailerEvent id; with neither, there is no trailer.
        val trailerEvent = vodEntryFull.events.firstOrNull { it.type == TRAILER_EVENT_TYPE }
            ?: vodEntry.trailerEvent?.let { VodEvent(id = it.toLong(), type = TRAILER_EVENT_TYPE) }
            ?: return null
        return playableFactory.createVodTrailerPlayable(vodEntry, trailerEvent)
    }
}
