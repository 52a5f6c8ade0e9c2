/*
 * A process-wide stream of the PIN unlocked state. Emitters call onNext, and the serialized
 * wrapper lets them do so from different threads.
 */
package cz.garrolix.android.common.util

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Announces PIN lock changes: [pinUnlockedEvent] gets true when the PIN was unlocked and false
 * when it locked again, so lists of protected content can refresh. A new subscriber gets the
 * current state first (locked at start), which is what starts the first load of the channel lists.
 */
@Singleton
class PinBus @Inject constructor() {
    /**
     * BehaviorSubject replays only the latest value, so a late subscriber sees the current state,
     * not the history.
     */
    val pinUnlockedEvent: Subject<Boolean> = BehaviorSubject.createDefault(false).toSerialized()
}
