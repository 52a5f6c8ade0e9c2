/*
 * Turns the parts of the grid it is asked for into cached EPG requests. Each input is debounced,
 * becomes the latest chunk, and is split into cells (one time chunk of one row) with a margin
 * around it. Cells neither loaded nor loading are grouped by chunk start and fetched through
 * EpgRepository.getWindow, one request per chunk start. Results are stored per cell, latestData is
 * rebuilt from the cells of the latest chunk, and dataRefreshed fires. Recorded-event ids from
 * get-pvr-info mark events, including those already loaded when the ids arrive.
 */
package cz.garrolix.android.repository.epg2

import cz.garrolix.android.entities.epg.EpgRange
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.channel.ChannelPositionUtil
import cz.garrolix.android.repository.epg.EpgRepository
import cz.garrolix.android.repository.epg2.item.EpgItem
import cz.garrolix.androidapi.Api
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.max
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Only the last input of a burst within 200 ms is handled.
 */
private const val INPUT_DEBOUNCE_MS = 200L

/**
 * Loads the EPG grid (API epg) as the grid posts the part it shows. Programmes are kept by channel row and
 * time chunk of [cacheChunkSizeX] hours; around the shown part, [networkCheckSizeX] hours on each side and
 * [extendedRangeY] rows above and below are loaded too, in requests of at least [networkMinChunkSizeX] hours.
 * Programmes the user recorded are marked (get-pvr-info). Everything stays loaded while connected; results
 * are handled on the main thread.
 */
class Epg2RepositoryImpl @Inject constructor(
    private val api: Api,
    private val epgRepository: EpgRepository,
    private val channelPositionUtil: ChannelPositionUtil,
    @Named("epgCacheChunkSizeX") private val cacheChunkSizeX: Int,
    @Named("epgNetworkMinChunkSizeX") private val networkMinChunkSizeX: Int,
    @Named("epgExtendedRangeY") private val extendedRangeY: Int,
    @Named("epgNetworkCheckSizeX") private val networkCheckSizeX: Int
) : Epg2Repository {

    /** A time chunk of one channel row. */
    private data class CellKey(val chunkStart: DateTime, val row: Int)

    override var channels: List<Channel> = emptyList()
        private set

    /**
     * Serialized so that the grid may post from any thread.
     */
    override val input: Subject<EpgRequestChunk> = PublishSubject.create<EpgRequestChunk>().toSerialized()

    private val dataRefreshedSubject = PublishSubject.create<Unit>().toSerialized()
    override val dataRefreshed: Observable<Unit> = dataRefreshedSubject

    override var latestData: Epg2Repository.Output = Epg2Repository.Output.EMPTY
        private set

    /**
     * Counts only the shown rows and time, without the preload margins; false before any input.
     */
    override val isLatestRangeLoaded: Boolean
        get() = latestChunk?.let { chunk -> cellsOf(chunk.from, chunk.to, rowsOf(chunk, 0)).all { it in loadedCells } } ?: false

    private val disposables = CompositeDisposable()
    /**
     * Cells with their programmes, including empty ones; cleared only on disconnect.
     */
    private val loadedCells = mutableMapOf<CellKey, List<EpgItem.Event>>()
    /**
     * Cells with a request in flight, so the next input does not ask for them again.
     */
    private val loadingCells = mutableSetOf<CellKey>()
    private var recordedEventIds: Set<String> = emptySet()
    private var latestChunk: EpgRequestChunk? = null

    override fun connect(channels: List<Channel>) {
        // Starts from an empty state, so a second connect drops the previous channels' cells.
        disconnect()
        this.channels = channels

        disposables.add(
            input.debounce(INPUT_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onInput, Timber::e)
        )
        // No event is marked recorded until the ids arrive, and none is marked if the request
        // fails.
        disposables.add(
            api.getPvrInfo()
                .firstOrError()
                .map { info -> info.records.flatMap { it.events }.toSet() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ eventIds ->
                    recordedEventIds = eventIds
                    markRecorded()
                }, { recordedEventIds = emptySet() })
        )
    }

    override fun disconnect() {
        disposables.clear()
        loadedCells.clear()
        loadingCells.clear()
        latestChunk = null
        latestData = Epg2Repository.Output.EMPTY
        channels = emptyList()
    }

    private fun onInput(chunk: EpgRequestChunk) {
        latestChunk = chunk
        val rows = rowsOf(chunk, extendedRangeY)
        // With 3-hour chunks and a 3-hour check size, a shown part from 14:20 to 16:00 widens to
        // 11:20 to 19:00. That gives chunk starts of 09:00, 12:00, 15:00 and 18:00 for every row
        // of the widened range.
        val wanted = cellsOf(chunk.from.minusHours(networkCheckSizeX), chunk.to.plusHours(networkCheckSizeX), rows)
        wanted.filter { it !in loadedCells && it !in loadingCells }
            .groupBy { it.chunkStart }
            .forEach { (chunkStart, cells) -> load(chunkStart, cells.map { it.row }) }
        updateLatestData()
    }

    private fun rowsOf(chunk: EpgRequestChunk, extension: Int): IntRange {
        if (channels.isEmpty()) return IntRange.EMPTY
        // Rows are clamped to the channel list; no channels gives no rows.
        return (chunk.channelIndexFrom - extension).coerceAtLeast(0)..(chunk.channelIndexTo + extension).coerceAtMost(channels.size - 1)
    }

    private fun cellsOf(from: DateTime, to: DateTime, rows: IntRange): List<CellKey> {
        val cells = mutableListOf<CellKey>()
        var start = chunkStart(from)
        while (start.isBefore(to)) {
            rows.forEach { row -> cells.add(CellKey(start, row)) }
            start = start.plusHours(cacheChunkSizeX)
        }
        return cells
    }

    /**
     * Integer division aligns chunks to the day: with 3-hour chunks, 14:20 falls in the chunk
     * starting at 12:00.
     */
    private fun chunkStart(time: DateTime): DateTime =
        time.withTimeAtStartOfDay().plusHours(time.hourOfDay / cacheChunkSizeX * cacheChunkSizeX)

    /**
     * Loads the chunk starting at [chunkStart] for the channel [rows].
     */
    private fun load(chunkStart: DateTime, rows: List<Int>) {
        // One request covers all asked rows of this chunk start. The range spans the lowest to the
        // highest row, but only the listed channels are requested, even when the rows have gaps.
        val rowChannels = rows.map { channels[it] }
        // A request is at least networkMinChunkSizeX hours long. With 3-hour chunks and a 6-hour
        // minimum, six hours are fetched and all of them are stored under the single chunk key.
        val range = EpgRange(chunkStart, chunkStart.plusHours(max(cacheChunkSizeX, networkMinChunkSizeX)), rows.min(), rows.max())
        val cells = rows.map { CellKey(chunkStart, it) }
        loadingCells.addAll(cells)
        disposables.add(
            epgRepository.getWindow(range, rowChannels)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ segment ->
                    loadingCells.removeAll(cells.toSet())
                    // Every requested row gets an entry, even one without programmes, so the row
                    // counts as loaded.
                    rows.forEach { row ->
                        val channel = channels[row]
                        loadedCells[CellKey(chunkStart, row)] = segment.getProgramsOnChannel(channel).map { program ->
                            EpgItem.Event(channel, program, row, program.eventId in recordedEventIds)
                        }
                    }
                    updateLatestData()
                    // Fires after latestData is rebuilt, so listeners read the new items.
                    dataRefreshedSubject.onNext(Unit)
                }, {
                    // Not stored: the cells are asked for again with the next input.
                    Timber.e(it, "#Epg2 chunk $range not loaded")
                    // Failed cells leave the loading set so that the next input retries them.
                    loadingCells.removeAll(cells.toSet())
                })
        )
    }

    private fun markRecorded() {
        // Rebuilds every loaded event with the new recorded flag.
        loadedCells.replaceAll { _, events -> events.map { it.copy(isRecorded = it.program.eventId in recordedEventIds) } }
        updateLatestData()
        dataRefreshedSubject.onNext(Unit)
    }

    private fun updateLatestData() {
        val chunk = latestChunk ?: return
        // Uses the rows and time of the shown part only, without the preload margins.
        val rows = rowsOf(chunk, 0)
        val events = cellsOf(chunk.from, chunk.to, rows)
            .flatMap { loadedCells[it].orEmpty() }
            // A programme running across a chunk boundary comes with both chunks.
            .distinctBy { it.channelIndex to it.program.eventId }
        val channelItems = rows.map { index ->
            val channel = channels[index]
            // Passes the 1-based row number along with the channel.
            EpgItem.ChannelItem(channel, index, channelPositionUtil.getDisplayedPosition(channel, index + 1))
        }
        latestData = Epg2Repository.Output(events, channelItems)
    }
}
