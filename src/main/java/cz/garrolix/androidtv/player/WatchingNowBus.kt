/*
 * Shares which playable is being watched: posting wraps it in an Optional, and clearing emits None
 * instead of completing the stream, so the same subject stays usable.
 */
package cz.garrolix.androidtv.player

import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.model.optional.toOptional
import cz.garrolix.android.entities.playable.Playable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the currently played playable, replaying the latest value to new subscribers.
 */
@Singleton
class WatchingNowBus @Inject constructor() {

    /**
     * Created with no initial value, so subscribers get nothing until the first post or clear.
     */
    val currentPlayable: BehaviorSubject<Optional<Playable>> = BehaviorSubject.create()

    fun postCurrentPlayable(playable: Playable) {
        currentPlayable.onNext(playable.toOptional())
    }

    fun clearCurrentPlayable() {
        currentPlayable.onNext(Optional.None<Playable>())
    }

}
