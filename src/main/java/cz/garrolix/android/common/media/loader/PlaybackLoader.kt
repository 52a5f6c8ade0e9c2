/*
 * Maps each playable subtype to a Single of its playback. Live and ad playbacks are built at once,
 * while timeshift, recording and VOD playbacks wait for their repository call. Any other playable
 * gives an error Single, and repository errors pass through unchanged.
 */
package cz.garrolix.android.common.media.loader

import cz.garrolix.android.common.media.model.AdPlayback
import cz.garrolix.android.common.media.model.LivePlayback
import cz.garrolix.android.common.media.model.Playback
import cz.garrolix.android.common.media.model.PvrPlayback
import cz.garrolix.android.common.media.model.TsPlayback
import cz.garrolix.android.common.media.model.VodPlayback
import cz.garrolix.android.entities.playable.AdPlayable
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.playable.TsPlayable
import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.android.repository.TimeShiftRepository
import cz.garrolix.android.repository.VodRepository
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Turns a playable into a playback by fetching its stream: live plays the channel stream at once
 * (its timeshift comes later), an event's timeshift and a recording load their timeshift stream,
 * a VOD title its event stream. The playable's start position becomes the playback's.
 */
@Singleton
class PlaybackLoader @Inject constructor(
    private val timeShiftRepository: TimeShiftRepository,
    private val vodRepository: VodRepository
) {

    fun loadPlayback(playable: Playable): Single<Playback> {
        // The type is out-projected because each branch yields a different Playback subclass.
        val single: Single<out Playback> = when (playable) {
            is LivePlayable -> Single.just(LivePlayback(playable))
            is TsPlayable -> timeShiftRepository.getEventTimeShift(playable.program)
                .map { timeShift -> TsPlayback(playable, timeShift) }
            is PvrPlayable -> timeShiftRepository.getRecordTimeShift(playable.record)
                .map { timeShift -> PvrPlayback(playable, timeShift) }
            is VodPlayable -> vodRepository.getVodEventStream(playable)
                .map { stream -> VodPlayback(playable, stream) }
            is AdPlayable -> Single.just(AdPlayback(playable))
            else -> Single.error(IllegalArgumentException("Cannot play ${playable.javaClass.simpleName}"))
        }
        // The start position is copied only when loading succeeds, and again on each subscription,
        // so a resubscribed Single reads the playable's position at that time.
        return single.map { playback ->
            playback.startPositionMs = playable.startPositionMs
            // The cast only widens the out-projected type to Single<Playback>; every branch
            // produces a Playback.
            playback as Playback
        }
    }
}
