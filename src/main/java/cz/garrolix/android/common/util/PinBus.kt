package cz.garrolix.android.common.util

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Announces PIN lock changes: [pinUnlockedEvent] gets true when the PIN was unlocked and false
 * when it locked again, so lists of protected content can refresh.
 */
@Singleton
class PinBus @Inject constructor() {
    val pinUnlockedEvent: Subject<Boolean> = PublishSubject.create<Boolean>().toSerialized()
}
