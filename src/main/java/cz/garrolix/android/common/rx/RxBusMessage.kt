/*
 * Wraps a serialized PublishSubject for one message type so any thread can post, while subscribers
 * receive values on the main thread; a subscriber sees only values posted after it subscribed,
 * until it disposes.
 */
package cz.garrolix.android.common.rx

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * One message type of an app bus: posted values reach the current subscribers on the main thread;
 * nothing is replayed to later ones.
 */
class RxBusMessage<T : Any> {
    /**
     * Serialized so that post calls from several threads at once reach subscribers one after
     * another, as Rx requires of onNext.
     */
    private val subject = PublishSubject.create<T>().toSerialized()

    fun post(value: T) {
        subject.onNext(value)
    }

    fun subscribe(onNext: (T) -> Unit): Disposable =
        subject.observeOn(AndroidSchedulers.mainThread()).subscribe { onNext(it) }
}

/** A bus message that carries no value. */
class RxBusEmptyMessage {
    private val message = RxBusMessage<Unit>()

    fun post() {
        message.post(Unit)
    }

    fun subscribe(onNext: () -> Unit): Disposable = message.subscribe { onNext() }
}
