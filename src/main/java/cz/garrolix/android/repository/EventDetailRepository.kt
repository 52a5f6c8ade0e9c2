/*
 * Loads what a detail screen shows: a broadcast programme as a movie or within its series, or a
 * VOD title with its seasons, each with a channel or backdrop image. The suspend loaders switch to
 * the IO dispatcher and await the Rx Singles of other repositories one after another. They then
 * pick the response subtype from the loaded data: the presence of series info for broadcasts, the
 * entry type for VOD. Images are fetched synchronously through Glide on that same thread.
 * clearCache only forwards to the repositories the loaders read from, so cached answers are not
 * reused afterwards.
 */
package cz.garrolix.android.repository

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.model.optional.toOptional
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.eventdetail.response.SeriesInfo
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.playbase.Record
import cz.garrolix.android.entities.series.Episode
import cz.garrolix.android.entities.series.Season
import cz.garrolix.android.entities.series.Series
import cz.garrolix.android.entities.vod.VodCategoryWithEntries
import cz.garrolix.android.entities.vod.VodEntry
import cz.garrolix.android.entities.vod.VodEntryFull
import cz.garrolix.android.repository.base.BaseRepository
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.android.repository.channel.ChannelRepository
import cz.garrolix.androidapi.Api
import dagger.Reusable
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Data of the legacy detail screen: a broadcast programme with its recording or its series (epg-event,
 * mdb-title, get-pvr2, get-pvr-info), a VOD title or series (vod-api), the backdrop image, and the VOD
 * favourites (add/remove-favorite-entry).
 */
@Reusable
class EventDetailRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val baseRepository: BaseRepository,
    private val api: Api,
    private val eventRepository: EventRepository,
    private val channelRepository: ChannelRepository,
    private val pvrRepository: PvrRepository,
    private val mdbTitleRepository: MdbTitleRepository,
    private val vodRepository: VodRepository,
    private val playableFactory: PlayableFactory
) : Repository {

    /**
     * Result of a broadcast load. Both subtypes carry the channel and a backdrop that is null when
     * there is no image or it failed to load.
     */
    sealed class LoadBroadcastResponse {
        abstract val channel: Channel
        abstract val backdrop: Drawable?

        class MovieResponse(
            val program: Program,
            override val channel: Channel,
            val record: Record?,
            override val backdrop: Drawable?
        ) : LoadBroadcastResponse()

        class SeriesResponse(
            val series: Series.Broadcast,
            val currentProgram: Program?,
            override val channel: Channel,
            override val backdrop: Drawable?
        ) : LoadBroadcastResponse()
    }

    /**
     * Result of a VOD load. When the detail is opened on an episode, vodEntryFull is its series,
     * not the episode.
     */
    sealed class LoadVodResponse {
        abstract val vodEntryFull: VodEntryFull
        abstract val backdrop: Drawable?

        class Movie(
            override val vodEntryFull: VodEntryFull,
            override val backdrop: Drawable?
        ) : LoadVodResponse()

        /**
         * @param vodEntryFull the series entry
         * @param categoriesWithEntries its seasons with their episodes
         * @param currentEpisode the episode the detail was opened on, if any
         */
        class Series(
            override val vodEntryFull: VodEntryFull,
            val categoriesWithEntries: List<VodCategoryWithEntries>,
            val currentEpisode: VodEntry?,
            override val backdrop: Drawable?
        ) : LoadVodResponse()
    }

    /**
     * The programme (as a movie, with the user's recording of it) or, when it belongs to a series, the series
     * opened on it.
     *
     * @param videoInfo whether stream info is needed as well (not used by this screen)
     */
    suspend fun loadEpgEventSuspend(program: Program, videoInfo: Boolean, detailContext: DetailContext): LoadBroadcastResponse =
        withContext(Dispatchers.IO) {
            // The cached answer for the event id gives the event and, for a series episode, its
            // series info. The loaded event, not the passed program, goes into the response.
            val eventWithSeries = eventRepository.getEventWithSeries(program.eventId).await()
            val event = eventWithSeries.event
            // Prefers the loaded event's channel and backdrop and falls back to those of program.
            // With neither channel id, the IllegalArgumentException ends the load.
            val channelId = event.channelId ?: program.channelId
                ?: throw IllegalArgumentException("Program ${program.eventId} has no channel")
            val channel = channelRepository.getChannelById(channelId).await()
            // loadDrawable blocks until the image is in, which is why this runs on Dispatchers.IO.
            val backdrop = loadDrawable(event.backdrop ?: program.backdrop)
            val seriesInfo = eventWithSeries.series

            // Present series info means the programme is shown within its series, opened on this
            // event as currentProgram.
            if (seriesInfo != null) {
                val series = loadBroadcastSeries(seriesInfo, channel, detailContext)
                LoadBroadcastResponse.SeriesResponse(series, event, channel, backdrop)
            } else {
                // Takes the first cached single recording whose programme has the same event id.
                // It is null when the programme was not recorded.
                val record = pvrRepository.singleRecords.await()
                    .firstOrNull { it.program?.eventId == event.eventId }
                LoadBroadcastResponse.MovieResponse(event, channel, record, backdrop)
            }
        }

    /**
     * The series itself (not opened on one of its programmes).
     */
    suspend fun loadEpgSeriesSuspend(seriesInfo: SeriesInfo, videoInfo: Boolean, detailContext: DetailContext): LoadBroadcastResponse.SeriesResponse =
        withContext(Dispatchers.IO) {
            // seriesInfo.channel is the channel id. No programme is current here, hence the null
            // currentProgram.
            val channel = channelRepository.getChannelById(seriesInfo.channel).await()
            val series = loadBroadcastSeries(seriesInfo, channel, detailContext)
            LoadBroadcastResponse.SeriesResponse(series, null, channel, loadDrawable(seriesInfo.backdrop))
        }

    /**
     * The episodes of the series on [channel] with the user's recordings; opened from the recordings only the
     * recorded ones. The series is recorded when the user has an active recording rule for it.
     */
    private suspend fun loadBroadcastSeries(seriesInfo: SeriesInfo, channel: Channel, detailContext: DetailContext): Series.Broadcast {
        // Loaded fresh every time, and each load also posts the title on MdbTitleRepository's
        // change message.
        val info = mdbTitleRepository.getMdbTitleInfo(channel.id, seriesInfo.id).await()
        // Takes the first PVR info emitted. A stream that ends without one fails the load with
        // NoSuchElementException.
        val pvrInfo = api.getPvrInfo().firstOrError().await()
        val recordedOnly = detailContext.playContext.isPvr

        val episodes = info.episodes
            .sortedBy { it.startTime }
            .mapNotNull { program ->
                val recordInfo = program.mdbTitleId?.let { info.recordings[it.toString()] }
                // In the PVR context an unrecorded episode is dropped. Elsewhere it stays with a
                // timeshift playable, which is not checked here for whether it can be played.
                if (recordedOnly && recordInfo == null) return@mapNotNull null
                val playable = recordInfo?.let { playableFactory.createPvrPlayable(channel, Record(program, it)) }
                    ?: playableFactory.createTsPlayable(channel, program)
                Episode.Broadcast(program, playable, recordInfo)
            }
        // All episodes go into one season without a number or name. For series id 7, the season's
        // id is "series:7".
        val season = Season.Broadcast(
            id = "series:${seriesInfo.id}",
            number = null,
            name = null,
            episodes = episodes
        )
        // The first enabled rule for this MDB title marks the series as recorded. A disabled rule
        // counts as none and leaves ruleId null.
        val ruleId = pvrInfo.rules.firstOrNull { it.mdbTitle == seriesInfo.id && !it.disabled }?.id
        // Falls back to the passed series info when the title info has no series.
        return Series.Broadcast(info.series ?: seriesInfo, channel, listOf(season), ruleId)
    }

    /**
     * A VOD movie, or a VOD series with its seasons (opened on an episode when [vodEntry] is one).
     *
     * @param videoInfo whether stream info is needed as well (not used by this screen)
     * @param openedAsContentApi the entry came from the content API (only its id is reliable)
     */
    suspend fun loadVodSuspend(vodEntry: VodEntry, videoInfo: Boolean, openedAsContentApi: Boolean): LoadVodResponse =
        withContext(Dispatchers.IO) {
            val entryFull = vodRepository.getEntryFull(vodEntry).await()
            // The full entry's own type decides the response, not the type of the passed vodEntry.
            // Any type other than SERIES or EPISODE is shown as a movie.
            when (entryFull.vodEntry.type) {
                // A series opened directly: its seasons with their entries and no current episode.
                VodEntry.Type.SERIES -> LoadVodResponse.Series(
                    entryFull,
                    vodRepository.getVodSeries(entryFull.vodEntry).await(),
                    null,
                    loadDrawable(entryFull.vodEntry.backdrop)
                )
                VodEntry.Type.EPISODE -> {
                    // An episode is shown within its series. The series is looked up from the
                    // episode, its seasons are loaded, and the episode becomes currentEpisode. The
                    // series' backdrop is preferred over the episode's.
                    val seriesFull = vodRepository.getSeriesFromEpisode(entryFull.vodEntry).await()
                    LoadVodResponse.Series(
                        seriesFull,
                        vodRepository.getVodSeries(seriesFull.vodEntry).await(),
                        entryFull.vodEntry,
                        loadDrawable(seriesFull.vodEntry.backdrop ?: entryFull.vodEntry.backdrop)
                    )
                }
                else -> LoadVodResponse.Movie(entryFull, loadDrawable(entryFull.vodEntry.backdrop))
            }
        }

    /**
     * The VOD cache is cleared only after the server confirms, so lists read afterwards include
     * the change. On error the cache is kept.
     */
    fun addToFavorites(entry: VodEntry): Completable =
        baseRepository.uncachedCompletable(api.addFavoriteEntry(entry.id))
            .doOnComplete { vodRepository.clearCache() }

    /**
     * Same as addToFavorites: the VOD cache is cleared only on success.
     */
    fun removeFromFavorites(entry: VodEntry): Completable =
        baseRepository.uncachedCompletable(api.removeFavoriteEntry(entry.id))
            .doOnComplete { vodRepository.clearCache() }

    /**
     * The image at [url]; empty when there is none or it cannot be loaded.
     */
    fun loadImage(url: String?): Single<Optional<Drawable>> =
        Single.fromCallable { loadDrawable(url).toOptional() }

    /**
     * A null or blank URL gives null without a request. Glide's submit().get() blocks the calling
     * thread until the image is decoded; the loaders call it on Dispatchers.IO, and loadImage
     * calls it inside fromCallable on the subscribing thread. Any exception is logged and turned
     * into null.
     */
    private fun loadDrawable(url: String?): Drawable? {
        if (url.isNullOrBlank()) return null
        return try {
            Glide.with(context).load(url).submit().get()
        } catch (e: Exception) {
            Timber.e(e, "Image $url not loaded")
            null
        }
    }

    /**
     * Drops what the detail data came from, so the next load reads it afresh.
     */
    fun clearCachesSync() {
        // Only forwards to clearCache.
        clearCache()
    }

    /**
     * Channels are not cleared here. MdbTitleRepository's clearCache is empty, so that call has no
     * effect.
     */
    override fun clearCache() {
        eventRepository.clearCache()
        pvrRepository.clearCache()
        mdbTitleRepository.clearCache()
        vodRepository.clearCache()
    }
}
