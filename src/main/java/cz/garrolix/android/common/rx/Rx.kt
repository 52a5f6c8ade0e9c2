/*
 * Wraps RxJava subscriptions in static helpers usable from Kotlin and Java. Each helper composes
 * or schedules the source, subscribes with optional callbacks, and registers the Disposable in an
 * optional CompositeDisposable. The periodic helpers share one tick source. Their Single, Maybe,
 * Completable and Observable variants build a fresh source per tick on the IO scheduler, run the
 * sources one after another, and deliver results on the main thread. An error from any source ends
 * the whole subscription.
 */
package cz.garrolix.android.common.rx

import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Subscription helpers. Each subscription goes into the given [CompositeDisposable] (when one is
 * given), so clearing it cancels the work. A missing error callback logs the error. Periods and
 * delays are milliseconds.
 */
class Rx {
    companion object {

        /**
         * The default error handler logs through Timber, so every subscription has an onError and
         * RxJava never raises its missing-handler error for it.
         */
        private val logError: (Throwable) -> Unit = { Timber.e(it) }

        /**
         * Adds the Disposable to the container when one is given and returns it, so callers can
         * still dispose this one subscription alone.
         */
        private fun Disposable.addTo(disposables: CompositeDisposable?): Disposable {
            disposables?.add(this)
            return this
        }

        /**
         * The transformer is applied before subscribing, with RxUtil.applySingleSchedulers as the
         * default. A null onSuccess still runs the Single and ignores its value.
         */
        @JvmStatic
        fun <T> subscribeSingle(
            single: Single<T>,
            onSuccess: ((T) -> Unit)? = null,
            onError: ((Throwable) -> Unit)? = null,
            transformer: SingleTransformer<T, T> = RxUtil.applySingleSchedulers(),
            disposables: CompositeDisposable? = null
        ): Disposable = single.compose(transformer)
            .subscribe({ onSuccess?.invoke(it) }, onError ?: logError)
            .addTo(disposables)

        /**
         * Without the JvmName, this extension and the static overload above would compile to the
         * same JVM signature, because the receiver becomes the first parameter.
         */
        @JvmStatic
        @JvmName("subscribeSingleExtension")
        fun <T> Single<T>.subscribeSingle(
            onSuccess: ((T) -> Unit)? = null,
            onError: ((Throwable) -> Unit)? = null,
            transformer: SingleTransformer<T, T> = RxUtil.applySingleSchedulers(),
            disposables: CompositeDisposable? = null
        ): Disposable = subscribeSingle(this, onSuccess, onError, transformer, disposables)

        /**
         * Works like subscribeSingle, for a Completable; onComplete runs once it finishes.
         */
        @JvmStatic
        fun subscribeCompletable(
            completable: Completable,
            onComplete: (() -> Unit)? = null,
            onError: ((Throwable) -> Unit)? = null,
            transformer: CompletableTransformer = RxUtil.applyCompletableSchedulers(),
            disposables: CompositeDisposable? = null
        ): Disposable = completable.compose(transformer)
            .subscribe({ onComplete?.invoke() }, onError ?: logError)
            .addTo(disposables)

        /**
         * Renamed because of the same JVM signature clash as subscribeSingleExtension.
         */
        @JvmStatic
        @JvmName("subscribeCompletableExtension")
        fun Completable.subscribeCompletable(
            onComplete: (() -> Unit)? = null,
            onError: ((Throwable) -> Unit)? = null,
            transformer: CompletableTransformer = RxUtil.applyCompletableSchedulers(),
            disposables: CompositeDisposable? = null
        ): Disposable = subscribeCompletable(this, onComplete, onError, transformer, disposables)

        /**
         * A Maybe ends with either onSuccess or onComplete, never both; an empty Maybe only calls
         * onComplete.
         */
        @JvmStatic
        fun <T> subscribeMaybe(
            maybe: Maybe<T>,
            onSuccess: ((T) -> Unit)? = null,
            onComplete: (() -> Unit)? = null,
            onError: ((Throwable) -> Unit)? = null,
            transformer: MaybeTransformer<T, T> = RxUtil.applyMaybeSchedulers(),
            disposables: CompositeDisposable? = null
        ): Disposable = maybe.compose(transformer)
            .subscribe({ onSuccess?.invoke(it) }, onError ?: logError, { onComplete?.invoke() })
            .addTo(disposables)

        /**
         * onNext runs for each item until completion or an error; disposing stops any further
         * items.
         */
        @JvmStatic
        fun <T> subscribeObservable(
            observable: Observable<T>,
            onNext: ((T) -> Unit)? = null,
            onComplete: (() -> Unit)? = null,
            onError: ((Throwable) -> Unit)? = null,
            transformer: ObservableTransformer<T, T> = RxUtil.applyObservableSchedulers(),
            disposables: CompositeDisposable? = null
        ): Disposable = observable.compose(transformer)
            .subscribe({ onNext?.invoke(it) }, onError ?: logError, { onComplete?.invoke() })
            .addTo(disposables)

        /**
         * Without a scheduler argument, this runs on RxJava's computation scheduler.
         */
        @JvmStatic
        fun createObservableInterval(initialDelay: Long, period: Long, unit: TimeUnit): Observable<Long> =
            Observable.interval(initialDelay, period, unit)

        /**
         * Emits 0 once after the delay, then completes.
         */
        @JvmStatic
        fun createObservableTimer(delay: Long, unit: TimeUnit): Observable<Long> = Observable.timer(delay, unit)

        /**
         * Succeeds with 0 after the delay.
         */
        @JvmStatic
        fun createSingleTimer(delay: Long, unit: TimeUnit): Single<Long> = Single.timer(delay, unit)

        /** Runs the task on the main thread after the delay. */
        @JvmStatic
        fun delayUI(task: () -> Unit, delayMilis: Long, disposables: CompositeDisposable? = null): Disposable =
            Completable.timer(delayMilis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe({ task() }, logError)
                .addTo(disposables)

        /** Runs the task on the main thread, after what is already queued there. */
        @JvmStatic
        fun postToUI(task: () -> Unit, disposables: CompositeDisposable? = null): Disposable =
            Completable.complete().observeOn(AndroidSchedulers.mainThread())
                .subscribe({ task() }, logError)
                .addTo(disposables)

        /** Subscribes to the Single after the delay; the result comes on the main thread. */
        @JvmStatic
        fun <T> delaySingle(
            single: () -> Single<T>,
            delayMs: Long,
            onSuccess: ((T) -> Unit)? = null,
            onError: ((Throwable) -> Unit)? = null,
            disposables: CompositeDisposable? = null
        ): Disposable = subscribeSingle(
            Single.timer(delayMs, TimeUnit.MILLISECONDS).flatMap { single() },
            onSuccess, onError, RxUtil.applySingleSchedulers(), disposables
        )

        /**
         * Every periodic helper starts from here, and a null delay makes the first tick immediate.
         * Example: a null delay and a period of 1000 give ticks 0, 1 and 2 at 0, 1000 and 2000 ms
         * on the given scheduler.
         */
        private fun ticks(delay: Long?, period: Long, scheduler: io.reactivex.Scheduler): Observable<Long> =
            Observable.interval(delay ?: 0L, period, TimeUnit.MILLISECONDS, scheduler)

        /**
         * Runs the action every [next] ms, first after [delay] ms (at once when null), on the
         * computation scheduler. An error of the action ends the schedule.
         */
        @JvmStatic
        fun schedule(
            action: () -> Unit,
            delay: Long?,
            next: Long,
            onError: ((Throwable) -> Unit)? = null,
            disposables: CompositeDisposable? = null
        ): Disposable = ticks(delay, next, Schedulers.computation())
            .subscribe({ action() }, onError ?: logError)
            .addTo(disposables)

        /** As [schedule], on the main thread. */
        @JvmStatic
        fun scheduleUI(
            task: () -> Unit,
            delayMs: Long?,
            periodMs: Long,
            onError: ((Throwable) -> Unit)? = null,
            disposables: CompositeDisposable? = null
        ): Disposable = ticks(delayMs, periodMs, AndroidSchedulers.mainThread())
            .subscribe({ task() }, onError ?: logError)
            .addTo(disposables)

        /** Every period a fresh source from the factory runs on IO; results come on the main thread. */
        @JvmStatic
        fun <T> scheduleMaybe(
            maybe: () -> Maybe<T>,
            delayMs: Long?,
            periodMs: Long,
            onSuccess: ((T) -> Unit)? = null,
            onError: ((Throwable) -> Unit)? = null,
            disposables: CompositeDisposable? = null
        ): Disposable = ticks(delayMs, periodMs, Schedulers.io())
            .concatMapMaybe { maybe() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess?.invoke(it) }, onError ?: logError)
            .addTo(disposables)

        /**
         * concatMapSingle waits for each Single before starting the next. Ticks that arrive while
         * a slow Single runs queue up and then run back to back, and a failing Single ends the
         * whole schedule.
         */
        @JvmStatic
        fun <T> scheduleSingle(
            single: () -> Single<T>,
            delayMs: Long?,
            periodMs: Long,
            onSuccess: ((T) -> Unit)? = null,
            onError: ((Throwable) -> Unit)? = null,
            disposables: CompositeDisposable? = null
        ): Disposable = ticks(delayMs, periodMs, Schedulers.io())
            .concatMapSingle { single() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSuccess?.invoke(it) }, onError ?: logError)
            .addTo(disposables)

        /**
         * toSingleDefault turns each Completable into a Single of Unit, so it can pass through
         * concatMapSingle and keep the runs in sequence.
         */
        @JvmStatic
        fun scheduleCompletable(
            completable: () -> Completable,
            delayMs: Long?,
            periodMs: Long,
            onComplete: (() -> Unit)? = null,
            onError: ((Throwable) -> Unit)? = null,
            disposables: CompositeDisposable? = null
        ): Disposable = ticks(delayMs, periodMs, Schedulers.io())
            .concatMapSingle { completable().toSingleDefault(Unit) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onComplete?.invoke() }, onError ?: logError)
            .addTo(disposables)

        /**
         * concatMap subscribes to the next Observable only after the current one completes, so an
         * Observable that never completes keeps later ticks from being mapped.
         */
        @JvmStatic
        fun <T> scheduleObservable(
            observable: () -> Observable<T>,
            delayMs: Long?,
            periodMs: Long,
            onNext: ((T) -> Unit)? = null,
            onError: ((Throwable) -> Unit)? = null,
            disposables: CompositeDisposable? = null
        ): Disposable = ticks(delayMs, periodMs, Schedulers.io())
            .concatMap { observable() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onNext?.invoke(it) }, onError ?: logError)
            .addTo(disposables)
    }
}
