/*
 * Holds RxJava functions that turn loaded data into queues. A broadcast series becomes a series
 * queue, channels and records become recording playables, a full VOD entry becomes the title
 * followed by related titles, and VOD seasons become one episode list. Each builds its playables
 * through the given PlayableFactory.
 */
package cz.garrolix.android.common.media.queue

import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.model.optional.toOptional
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Record
import cz.garrolix.android.entities.series.BroadcastSeries
import cz.garrolix.android.entities.vod.VodCategoryWithEntries
import cz.garrolix.android.entities.vod.VodEntryFull
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/** A broadcast series as a queue of its playable episodes, in the series' order; None when empty. */
internal val broadcastSeriesMapper = Function<BroadcastSeries, Optional<PlaybackQueue.Queue>> { series ->
    series.playables
        .takeIf { it.isNotEmpty() }
        ?.let { PlaybackQueue.Queue(series.seriesInfo, it) }
        .toOptional()
}

/**
 * The recordings as a queue, newest first, each on its channel; records whose channel is not in
 * the list are left out, and with [lockable] set only channels of that lockability are kept.
 */
internal fun pvrQueueFunction(
    lockable: Boolean?,
    playableFactory: PlayableFactory
) = BiFunction<List<Channel>, List<Record>, List<PvrPlayable>> { channels, records ->
    val channelsById = channels.associateBy { it.id }
    // Sorting comes first, so the records that are kept stay newest first; a missing start time
    // sorts last in this descending order.
    records
        .sortedByDescending { it.program?.startTime }
        .mapNotNull { record ->
            val channel = record.program?.channelId?.let { channelsById[it] } ?: return@mapNotNull null
            // Example: lockable true keeps only records on lockable channels, false keeps only the
            // others, and null keeps all.
            if (lockable != null && channel.isLockable != lockable) return@mapNotNull null
            // Each kept record gets a new playable from the factory.
            playableFactory.createPvrPlayable(channel, record)
        }
}

/** A VOD title followed by its related titles. */
internal fun vodQueueMapper(
    playable: VodPlayable,
    playableFactory: PlayableFactory
) = Function<VodEntryFull, Single<List<Playable>>> { full ->
    val related = full.related
        .filter { it.id != playable.vodEntry.id }
        .map { playableFactory.createVodPlayable(it) }
    // The current playable comes first; related titles with its id are left out, so it does not
    // appear twice.
    Single.just(listOf<Playable>(playable) + related)
}

/**
 * All episodes of a VOD series, season by season; the playing episode keeps its playable (with
 * its position).
 */
internal fun vodSeriesListMapper(
    playable: VodPlayable,
    playableFactory: PlayableFactory
) = Function<List<VodCategoryWithEntries>, List<Playable>> { seasons ->
    seasons.flatMap { season -> season.entries }
        .map { entry ->
            if (entry.id == playable.vodEntry.id) playable else playableFactory.createVodPlayable(entry)
        }
}
