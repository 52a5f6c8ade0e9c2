/*
 * Keeps the playbacks of the programs just before and after the current live or timeshift
 * broadcast so that seeking past the current program can switch to them. cacheAdjacentEvents
 * resets the cache and, when allowed, fetches the neighbouring programs from the EPG repository,
 * turns them into timeshift playables, loads their playbacks, stores them in previousNextEvents
 * and starts downloading their timed data. getPreviousEvent and getNextEvent read that cache and,
 * when it holds nothing, run the same fetch on demand. All subscriptions share one
 * CompositeDisposable, which each new caching call and onDestroy clear.
 */
package cz.garrolix.androidtv.player

import cz.garrolix.android.common.media.loader.PlaybackLoader
import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.media.queue.PlaybackQueue
import cz.garrolix.android.common.model.AdjacentItems
import cz.garrolix.android.common.model.filterBothInPlace
import cz.garrolix.android.common.model.transformBoth
import cz.garrolix.android.common.model.transformBothToSingle
import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.model.optional.toOptional
import cz.garrolix.android.common.rx.EMPTY_SINGLE
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.rx.transformToSingle
import cz.garrolix.android.common.util.PreviousOrNext
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.repository.TimedDataRepository
import cz.garrolix.android.repository.epg.ChannelEpgRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Caches the previous and next events and downloads their timed data.
 */
class InfiniteSeekCache @Inject constructor(
        private val channelEpgRepository: ChannelEpgRepository,
        private val playbackLoader: PlaybackLoader,
        private val playableFactory: PlayableFactory,
        private val timedDataRepository: TimedDataRepository,
        private val playbackQueue: PlaybackQueue
) {

    /**
     * Holds the adjacent-events load and the timed-data downloads; clearing it disposes them, so a
     * late result for an earlier playable cannot refill the cache.
     */
    private val disposables = CompositeDisposable()
    /**
     * Filled only when the whole adjacent load succeeds and emptied on failure or when a new
     * playable arrives; getAdjacentEvent reads one side of it.
     */
    private var previousNextEvents = AdjacentItems<Playback>()

    fun cacheAdjacentEvents(playable: Playable) {
        Timber.d("#InfiniteSeekCache caching adjacent events of ${playable.title}")

        // Clearing before the eligibility check means a queued or non-broadcast playable leaves an
        // empty cache, so later lookups fall back to on-demand loading or report not supported.
        disposables.clear()
        previousNextEvents.clear()

        // adjacent events are cached only for live and timeshift broadcasts played outside of a queue
        if(!playbackQueue.playContext.usesQueue && playable is BroadcastPlayable && (playable is LivePlayable || playable is TsPlayable)) {
            // A broadcast without a program caches nothing.
            playable.program?.let { downloadAdjacentEvents(playable.channel, it) }
        }
    }

    private fun downloadAdjacentEvents(channel: Channel, currentProgram: Program) {
        // On error the cache is emptied rather than left with the previous playable's neighbours.
        Rx.subscribeSingle(
                adjacentEventSingle(channel, currentProgram),
                { previousNextEvents.set(it) },
                { previousNextEvents.clear() },
                disposables = disposables
        )
    }

    /**
     * Each side is turned into a timeshift playable and kept only if it is both playable and
     * seekable, then both sides are loaded as playbacks. The timed-data download starts in
     * doOnSuccess, so it also runs for the on-demand calls from getAdjacentEvent.
     */
    private fun adjacentEventSingle(channel: Channel, currentProgram: Program): Single<AdjacentItems<out Playback>> {
        return channelEpgRepository.getAdjacentPrograms(currentProgram)
                .map {
                    it.transformBoth { playableFactory.createTsPlayable(channel, it) }
                            .filterBothInPlace { it.canBePlayed && it.canBeSeeked }
                }
                .flatMap {
                    it.transformBothToSingle { playbackLoader.loadPlayback(it) }
                            .doOnSuccess { cacheTimeData(it) }
                }
    }

    private fun cacheTimeData(adjacentItems: AdjacentItems<out Playback>) {
        // A missing side or a missing URL gives an empty Optional, and no download for that side.
        val previousUrl = adjacentItems.previousItem?.timedDataUrl.toOptional()
        val nextUrl = adjacentItems.nextItem?.timedDataUrl.toOptional()

        // A missing side counts as not stable; the negated value is passed to getTimedData.
        val previousEpgStable = (adjacentItems.previousItem?.playable?.isContentLive ?: false)
        val nextEpgStable = (adjacentItems.nextItem?.playable?.isContentLive ?: false)

        // downloads and caches the timed data of the previous and then of the next event
        Rx.subscribeCompletable(
                Completable.concatArray(
                        previousUrl.transformToSingle {
                            timedDataRepository.getTimedData(it, !previousEpgStable)
                        }.ignoreElement(),
                        nextUrl.transformToSingle {
                            timedDataRepository.getTimedData(it, !nextEpgStable)
                        }.ignoreElement()
                ),
                disposables = disposables
        )
    }

    private fun getAdjacentEvent(playable: Playable, previousOrNext: PreviousOrNext): Single<Optional<Playback>> {
        Timber.d("#seek getAdjacentEvent")

        // Null when the cache is empty or that side was filtered out.
        val playback = previousNextEvents.get(previousOrNext)
        val contentWithDurationSingle = Single.just(playback.toOptional())
        val notSupportedSingle: Single<Optional<Playback>> = EMPTY_SINGLE()

        return when {
            // Queue playback is checked first, so it is unsupported whatever the playable type.
            playbackQueue.playContext.usesQueue -> notSupportedSingle
            // seeking to the next event is not supported for live playback
            playable is LivePlayable && previousOrNext == PreviousOrNext.NEXT -> notSupportedSingle
            // For live playback only PREVIOUS reaches here; a cache miss loads on demand, and a
            // program-less live playable is unsupported.
            playable is LivePlayable -> {
                if(playback != null) {
                    contentWithDurationSingle
                } else {
                    playable.program?.let { program -> adjacentEventSingle(playable.channel, program)
                            .map { it.get(previousOrNext).toOptional() } } ?: notSupportedSingle
                }
            }
            // Timeshift supports both directions; its program is passed directly, with no null
            // fallback as in the live branch.
            playable is TsPlayable -> {
                if(playback != null) {
                    contentWithDurationSingle
                } else {
                    adjacentEventSingle(playable.channel, playable.program)
                            .map { it.get(previousOrNext).toOptional() }
                }
            }
            else -> notSupportedSingle
        }
    }

    fun getPreviousEvent(playable: Playable) = getAdjacentEvent(playable, PreviousOrNext.PREVIOUS)

    fun getNextEvent(playable: Playable) = getAdjacentEvent(playable, PreviousOrNext.NEXT)

    /**
     * Cancels pending loads and downloads but leaves previousNextEvents as it was.
     */
    fun onDestroy() {
        disposables.clear()
    }
}
