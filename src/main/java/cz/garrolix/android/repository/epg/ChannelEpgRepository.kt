/*
 * Keeps one programme list for one channel at a time and reports its changes to the connected
 * Notifier. A focus change either keeps the list, when the programme is already listed, or calls
 * load. load shows placeholders, fetches programmes around the focused one, and replaces the
 * placeholders with Data items or a single NoDataMock. Reads through getItemAt near either end
 * start extendBefore or extendAfter, which prepend or append a page or an edge marker. A timer
 * started by connect reloads the list around the live stream once the live programme has dropped
 * out of it. List changes are made on the main thread.
 */
package cz.garrolix.android.repository.epg

import androidx.recyclerview.widget.ListUpdateCallback
import cz.garrolix.android.common.model.AdjacentItems
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.extensions.isLive
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.repository.base.Repository
import cz.garrolix.androidapi.Api
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.max
import timber.log.Timber

/**
 * The programme list of one channel for the scrolling lists (channel list, mini-EPG in the player): an
 * endless list around a programme, filled from channel-epg and extended at either end as the user scrolls
 * towards it ([getItemAt]). One list at a time is connected ([connect]); changes are reported to its
 * [Notifier] on the main thread.
 */
@Singleton
class ChannelEpgRepository @Inject constructor(
    private val api: Api,
    private val playableFactory: PlayableFactory,
    private val timeInfo: TimeInfo
) : Repository {

    /**
     * @param shiftFromLiveEnabled the list may be centred on any programme; otherwise always on the live one
     * @param preloadForwardPercentage reading this close (in % of the list) to an end loads more programmes
     * @param isAutoRefreshEnabled the list follows the live programme when it ends
     */
    data class Configuration(
        val shiftFromLiveEnabled: Boolean,
        val preloadForwardPercentage: Int,
        val isAutoRefreshEnabled: Boolean
    )

    /**
     * Receives the changes of the item list, like a RecyclerView adapter.
     */
    interface Notifier : ListUpdateCallback {
        fun onChanged()
    }

    interface ChangeObserver {
        /** Programmes replaced the loading placeholders. */
        fun onFirstDataInserted()

        /** Loading placeholders replaced the list (another channel or programme is being loaded). */
        fun onLoadingMocksInserted()
    }

    /**
     * Used until connect is called: no shifting, a 1 % preload margin and no auto-refresh.
     */
    private var configuration = Configuration(false, 1, false)
    private var notifier: Notifier? = null
    private var changeObserver: ChangeObserver? = null

    /**
     * Kept apart so that load can cancel loading and extending without stopping the refresh timer.
     * disconnect can stop the timer and extensions while a pending load still fills the list.
     */
    private val loadDisposables = CompositeDisposable()
    private val extendDisposables = CompositeDisposable()
    private val refreshDisposables = CompositeDisposable()

    private val itemList = mutableListOf<ChannelEpgItem>()
    private var currentChannel: Channel? = null
    /**
     * Each end has at most one extension request in flight. The flags are reset on success, on
     * error and whenever pending requests are cleared, because a cleared subscriber never resets
     * them.
     */
    private var loadingBefore = false
    private var loadingAfter = false
    /**
     * Whether the previous refresh tick found a live programme in the list. load resets it, so a
     * fresh list must first show the live programme before that programme's end can trigger a
     * reload.
     */
    private var liveWasListed = false

    val items: List<ChannelEpgItem>
        get() = itemList

    /** Same as [getItemCount]. */
    val itemCount: Int
        /**
         * The JVM name keeps this getter from clashing with getItemCount, which would compile to
         * the same signature.
         */
        @JvmName("itemCountValue") get() = itemList.size

    fun getItemCount(): Int = itemList.size

    fun getCurrentChannel(): Channel? = currentChannel

    fun connect(configuration: Configuration, notifier: Notifier, changeObserver: ChangeObserver) {
        this.configuration = configuration
        this.notifier = notifier
        this.changeObserver = changeObserver
        // Lets a newly connected list pick up items that changed while nothing was connected,
        // since replaceItems only notifies a connected notifier.
        notifier.onChanged()
        // Drops the timer of a previous connection so that only one runs.
        refreshDisposables.clear()
        if (configuration.isAutoRefreshEnabled) {
            // First tick after 60 s, then every 60 s, on the main thread where the list is
            // changed.
            refreshDisposables.add(
                Observable.interval(AUTO_REFRESH_PERIOD_S, AUTO_REFRESH_PERIOD_S, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe({ refreshIfLiveMissing() }, Timber::e)
            )
        }
    }

    fun disconnect() {
        notifier = null
        changeObserver = null
        refreshDisposables.clear()
        extendDisposables.clear()
        // The extension subscribers were just cleared and will never reset these flags themselves.
        loadingBefore = false
        loadingAfter = false
    }

    fun setChangeObserver(changeObserver: ChangeObserver) {
        this.changeObserver = changeObserver
    }

    /**
     * The item at [position]; reading near an end loads more programmes there.
     */
    fun getItemAt(position: Int): ChannelEpgItem {
        // The preload only starts requests, and items are added later on the main thread. So
        // position stays valid for the read below, which still throws when position is out of
        // range.
        preloadIfNeeded(position)
        return itemList[position]
    }

    /**
     * An out-of-range position returns null without triggering a preload.
     */
    fun getItemAtOrNull(position: Int): ChannelEpgItem? = itemList.getOrNull(position)?.also { preloadIfNeeded(position) }

    /**
     * Matches by equalKey, so an item built anew for the same programme or placeholder is found.
     */
    fun indexOf(item: ChannelEpgItem): Int = itemList.indexOfFirst { it.equalKey == item.equalKey }

    fun indexOfPlayable(playable: TsPlayable): Int = itemList.indexOfFirst {
        it is ChannelEpgItem.Data && it.program.eventId == playable.program.eventId
    }

    /**
     * The live stream of a channel got focus: show its programmes around the live one.
     */
    fun onEventChanged(playable: LivePlayable) {
        val program = playable.program
        if (program == null) {
            // No EPG loaded for now: ask the server around the current time via the live programme.
            load(playable.channel, null, playable)
        } else {
            onProgramChanged(playable.channel, program, playable)
        }
    }

    /**
     * A programme got focus: show the programmes around it (around the live one unless shifting is enabled).
     */
    fun onEventChanged(playable: TsPlayable) {
        // Without shifting, a focus on another programme of the channel already shown keeps the
        // list, but only once the list holds programmes. Placeholders or a NoDataMock are
        // reloaded.
        if (!configuration.shiftFromLiveEnabled && playable.channel.id == currentChannel?.id && hasData()) {
            return
        }
        onProgramChanged(playable.channel, playable.program, null)
    }

    private fun onProgramChanged(channel: Channel, program: Program, livePlayable: LivePlayable?) {
        // Already listed: the list stays, the caller scrolls to it.
        if (channel.id == currentChannel?.id && itemList.any { it is ChannelEpgItem.Data && it.program.eventId == program.eventId }) {
            return
        }
        // The live playable is only used for the NoDataMock shown when no programmes arrive.
        load(channel, program, livePlayable ?: playableFactory.createLivePlayable(channel))
    }

    private fun hasData(): Boolean = itemList.any { it is ChannelEpgItem.Data }

    private fun load(channel: Channel, program: Program?, livePlayable: LivePlayable) {
        // Cancels the previous load and any extensions so their results cannot land in the new
        // list. The flags are reset because cancelled subscribers never reset them.
        loadDisposables.clear()
        extendDisposables.clear()
        loadingBefore = false
        loadingAfter = false
        currentChannel = channel
        liveWasListed = false
        // Placeholders with indices 0 to 6 replace the list in one step, and observers are told
        // after the list has changed.
        replaceItems((0 until LOADING_MOCK_COUNT).map { ChannelEpgItem.LoadingMock(channel, it) })
        changeObserver?.onLoadingMocksInserted()

        // With no focused programme, no request is made: the empty list resolves to a single
        // NoDataMock.
        val programsSingle: Single<List<Program>> = if (program == null) {
            Single.just(emptyList())
        } else {
            // Asks for up to PAGE_SIZE programmes before and after the focus and adds the focused
            // programme in case the response lacks it. It then drops duplicate event ids and sorts
            // by start; full pages give 10 + 1 + 10 = 21 items.
            api.getAdjacentPrograms(channel.id, program.eventId, PAGE_SIZE, PAGE_SIZE)
                .firstOrError()
                .map { adjacent -> (adjacent + program).distinctBy { it.eventId }.sortedBy { it.startTime } }
        }

        loadDisposables.add(
            programsSingle
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ programs ->
                    if (currentChannel?.id != channel.id) return@subscribe
                    // An empty response means the channel has no EPG; results for a channel that
                    // is no longer current were dropped just before this point.
                    if (programs.isEmpty()) {
                        replaceItems(listOf(ChannelEpgItem.NoDataMock(livePlayable)))
                    } else {
                        replaceItems(programs.map { ChannelEpgItem.Data(playableFactory.createTsPlayable(channel, it)) })
                    }
                    // Also called for the NoDataMock, so observers learn that loading finished
                    // either way.
                    changeObserver?.onFirstDataInserted()
                }, { error ->
                    Timber.e(error, "#ChannelEpg load failed")
                    // On failure the channel falls back to its live stream, but only if it is
                    // still the current channel.
                    if (currentChannel?.id == channel.id) {
                        replaceItems(listOf(ChannelEpgItem.NoDataMock(livePlayable)))
                        changeObserver?.onFirstDataInserted()
                    }
                })
        )
    }

    private fun replaceItems(newItems: List<ChannelEpgItem>) {
        itemList.clear()
        itemList.addAll(newItems)
        // Always reported as one whole change, never as single inserts or removals.
        notifier?.onChanged()
    }

    private fun preloadIfNeeded(position: Int) {
        val channel = currentChannel ?: return
        // Placeholders and a NoDataMock never extend; only a list that holds programmes does.
        if (!hasData()) return
        // The margin is a percentage of the list, at least 1. With 21 items and 5 %, 21 * 5 / 100
        // = 1, so reading position 0 or 1 extends at the front and 19 or 20 at the back. A list of
        // 3 items triggers both ends from position 1.
        val margin = max(1, itemList.size * configuration.preloadForwardPercentage / 100)
        if (position <= margin) extendBefore(channel)
        if (position >= itemList.size - 1 - margin) extendAfter(channel)
    }

    private fun extendBefore(channel: Channel) {
        // Extension only starts from a Data item at the front; once EdgeMock.Left is first, no
        // more earlier requests start.
        val first = itemList.firstOrNull() as? ChannelEpgItem.Data ?: return
        if (loadingBefore) return
        loadingBefore = true
        extendDisposables.add(
            api.getAdjacentPrograms(channel.id, first.program.eventId, PAGE_SIZE, 0)
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ programs ->
                    loadingBefore = false
                    // Drops the page when the channel changed or another item now leads the list,
                    // for example after a reload; the flag has already been reset.
                    if (currentChannel?.id != channel.id || itemList.firstOrNull() != first) return@subscribe
                    // Keeps only programmes starting strictly before the current first one, so the
                    // anchor and any overlaps are not listed twice.
                    val earlier = programs.filter { it.startTime.isBefore(first.program.startTime) }.sortedBy { it.startTime }
                    // An empty page becomes the edge marker, which stops further extension at this
                    // end.
                    val newItems: List<ChannelEpgItem> = if (earlier.isEmpty()) {
                        listOf(ChannelEpgItem.EdgeMock.Left(channel))
                    } else {
                        earlier.map { ChannelEpgItem.Data(playableFactory.createTsPlayable(channel, it)) }
                    }
                    itemList.addAll(0, newItems)
                    // Reported as an insert at 0 so that the adapter shifts existing positions by
                    // newItems.size.
                    notifier?.onInserted(0, newItems.size)
                }, {
                    // Resetting the flag lets the next read near the front try again.
                    loadingBefore = false
                    Timber.e(it, "#ChannelEpg loading earlier programmes failed")
                })
        )
    }

    private fun extendAfter(channel: Channel) {
        val last = itemList.lastOrNull() as? ChannelEpgItem.Data ?: return
        if (loadingAfter) return
        loadingAfter = true
        extendDisposables.add(
            api.getAdjacentPrograms(channel.id, last.program.eventId, 0, PAGE_SIZE)
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ programs ->
                    loadingAfter = false
                    if (currentChannel?.id != channel.id || itemList.lastOrNull() != last) return@subscribe
                    // Keeps programmes starting at or after the end of the last listed one.
                    val later = programs.filter { !it.startTime.isBefore(last.program.endTime) }.sortedBy { it.startTime }
                    val newItems: List<ChannelEpgItem> = if (later.isEmpty()) {
                        listOf(ChannelEpgItem.EdgeMock.Right(channel))
                    } else {
                        later.map { ChannelEpgItem.Data(playableFactory.createTsPlayable(channel, it)) }
                    }
                    val start = itemList.size
                    itemList.addAll(newItems)
                    notifier?.onInserted(start, newItems.size)
                }, {
                    loadingAfter = false
                    Timber.e(it, "#ChannelEpg loading later programmes failed")
                })
        )
    }

    /**
     * When the live programme has ended and its successor is not in the list, the list is loaded again
     * around the live stream.
     */
    private fun refreshIfLiveMissing() {
        val channel = currentChannel ?: return
        if (!hasData()) return
        val hasLive = itemList.any { it is ChannelEpgItem.Data && it.program.isLive(timeInfo) }
        // A reload happens only on the tick where the live programme disappears. For example, tick
        // one finds it listed and liveWasListed becomes true; the programme ends and its successor
        // is not listed, so tick two sees hasLive false and reloads. Later ticks then wait until a
        // live programme is listed again.
        val liveEnded = !hasLive && liveWasListed
        liveWasListed = hasLive
        if (liveEnded) {
            // Goes through the live-stream path. A stream without a programme gives a NoDataMock;
            // otherwise the list is reloaded around the live programme, since that programme is
            // not listed.
            onEventChanged(playableFactory.createLivePlayable(channel))
        }
    }

    /**
     * The programmes right before and after [program] on its channel (channel-epg).
     */
    fun getAdjacentPrograms(program: Program): Single<AdjacentItems<Program>> {
        // A programme without a channel id fails the Single instead of calling the API.
        val channelId = program.channelId
            ?: return Single.error(IllegalArgumentException("Program ${program.eventId} has no channel"))
        // Asks for one programme on each side. It then takes the latest one starting before the
        // programme and the earliest one starting at or after its end; either is null when none
        // matches.
        return api.getAdjacentPrograms(channelId, program.eventId, 1, 1)
            .firstOrError()
            .map { programs ->
                AdjacentItems(
                    programs.filter { it.startTime.isBefore(program.startTime) }.maxByOrNull { it.startTime },
                    programs.filter { !it.startTime.isBefore(program.endTime) }.minByOrNull { it.startTime }
                )
            }
    }

    /**
     * Empties the list and reports it but keeps the connection and refresh timer; with no current
     * channel, timer ticks do nothing.
     */
    override fun clearCache() {
        loadDisposables.clear()
        extendDisposables.clear()
        loadingBefore = false
        loadingAfter = false
        currentChannel = null
        replaceItems(emptyList())
    }

    companion object {
        /** Placeholders inserted while a list loads; the middle one has index LOADING_MOCK_COUNT / 2. */
        const val LOADING_MOCK_COUNT = 7
        private const val PAGE_SIZE = 10
        private const val AUTO_REFRESH_PERIOD_S = 60L
    }
}
