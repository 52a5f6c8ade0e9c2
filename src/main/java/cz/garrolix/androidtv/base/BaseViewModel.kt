/*
 * Gives view models one set of helpers that pass RxJava Maybe, Single, Completable and Observable
 * sources, plus delayed or repeating tasks, to Rx together with one shared CompositeDisposable.
 * Each helper forwards its callbacks and options unchanged. The shared container lasts as long as
 * the view model, and onDestroyView clears it between view lifetimes. The short overloads at the
 * end spell out defaults so that calls with fewer positional arguments still resolve.
 */
package cz.garrolix.androidtv.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cz.garrolix.android.common.error.LoginErrorType
import cz.garrolix.android.common.mvvm.SingleLiveEvent
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.common.rx.RxUtil

import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

open class BaseViewModel : ViewModel() {

    /**
     * Public and mutable, and never written in this class, so any value comes from subclasses or
     * other holders.
     */
    val loadingState = MutableLiveData<Boolean>()

    val baseErrorEvent = SingleLiveEvent.Data<LoginErrorType>()

    /**
     * Passed to every Rx call in this class and cleared by onDestroyView; protected so subclasses
     * can add their own disposables to the same container.
     */
    protected val disposables = CompositeDisposable()

    open fun onDestroyView() {
        // clear(), unlike dispose(), leaves the container usable, so helpers called after the view
        // is rebuilt can still add to it.
        disposables.clear()
    }

    /**
     * onError comes last, after transformer, so a trailing lambda binds to it:
     * subscribeMaybe(source) { log(it) } sets only the error handler, while onSuccess and
     * onComplete stay null.
     */
    protected fun <R> subscribeMaybe(
        maybe: Maybe<R>,
        onSuccess: ((R) -> Unit)? = null,
        onComplete: (() -> Unit)? = null,
        transformer: MaybeTransformer<R, R> = RxUtil.applyMaybeSchedulers(),
        onError: ((Throwable) -> Unit)? = null)
    {
        Rx.subscribeMaybe(maybe, onSuccess, onComplete, onError, transformer, disposables)
    }

    /**
     * Same parameter order as subscribeMaybe, without onComplete because a Single ends in either
     * success or error.
     */
    protected fun <R> subscribeSingle(
        single: Single<R>,
        onSuccess: ((R) -> Unit)? = null,
        transformer: SingleTransformer<R, R> = RxUtil.applySingleSchedulers(),
        onError: ((Throwable) -> Unit)? = null)
    {
        Rx.subscribeSingle(single, onSuccess, onError, transformer, disposables)
    }

    protected fun subscribeCompletable(
        completable: Completable,
        onComplete: (() -> Unit)? = null,
        transformer: CompletableTransformer = RxUtil.applyCompletableSchedulers(),
        onError: ((Throwable) -> Unit)? = null)
    {
        Rx.subscribeCompletable(completable, onComplete, onError, transformer, disposables)
    }

    protected fun <R> subscribeObservable(
        observable: Observable<R>,
        onNext: ((R) -> Unit)? = null,
        onComplete: (() -> Unit)? = null,
        transformer: ObservableTransformer<R, R> = RxUtil.applyObservableSchedulers(),
        onError: ((Throwable) -> Unit)? = null)
    {
        Rx.subscribeObservable(observable, onNext, onComplete, onError, transformer, disposables)
    }

    private fun createScheduler(delayMs: Long?, periodMs: Long): Observable<Long> {
        return Rx.createObservableInterval(delayMs ?: periodMs, periodMs, TimeUnit.MILLISECONDS)
    }

    /**
     * delayMs has a default but comes before periodMs, which has none, so a positional call must
     * give a delay first; the two-argument overload below covers schedule(task, 500).
     */
    protected fun schedule(task: () -> Unit, delayMs: Long? = null, periodMs: Long, onError: ((Throwable) -> Unit)? = null) {
        Rx.schedule(task, delayMs, periodMs, onError, disposables)
    }

    /**
     * Takes a factory lambda rather than a built source; when and how often it is called is left
     * to Rx.
     */
    protected fun <R> scheduleMaybe(maybe: () -> Maybe<R>, delayMs: Long? = null, periodMs: Long, onSuccess: ((R) -> Unit)? = null, onError: ((Throwable) -> Unit)? = null) {
        Rx.scheduleMaybe(maybe, delayMs, periodMs, onSuccess, onError, disposables)
    }

    protected fun <R> scheduleSingle(single: () -> Single<R>, delayMs: Long? = null, periodMs: Long, onSuccess: ((R) -> Unit)? = null, onError: ((Throwable) -> Unit)? = null) {
        Rx.scheduleSingle(single, delayMs, periodMs, onSuccess, onError, disposables)
    }

    protected fun scheduleCompletable(completable: () -> Completable, delayMs: Long? = null, periodMs: Long, onComplete: (() -> Unit)? = null, onError: ((Throwable) -> Unit)? = null) {
        Rx.scheduleCompletable(completable, delayMs, periodMs, onComplete, onError, disposables)
    }

    protected fun <R> scheduleObservable(observable: () -> Observable<R>, delayMs: Long? = null, periodMs: Long, onNext: ((R) -> Unit)? = null, onError: ((Throwable) -> Unit)? = null) {
        Rx.scheduleObservable(observable, delayMs, periodMs, onNext, onError, disposables)
    }

    protected fun scheduleUI(task: () -> Unit, delayMs: Long? = null, periodMs: Long, onError: ((Throwable) -> Unit)? = null) {
        Rx.scheduleUI(task, delayMs, periodMs, onError, disposables)
    }

    protected fun delayUI(task: () -> Unit, delayMs: Long) {
        Rx.delayUI(task, delayMs, disposables)
    }

    /**
     * Unlike the other helpers, this one is public, so code outside subclasses can start delayed
     * work on this view model's container.
     */
    fun <R> delaySingle(single: () -> Single<R>, delayMs: Long, onSuccess: ((R) -> Unit)? = null, onError: ((Throwable) -> Unit)? = null) {
        Rx.delaySingle(single, delayMs, onSuccess, onError, disposables)
    }

    /**
     * With only the full version, schedule(task, 500) would bind 500 to delayMs and leave periodMs
     * missing; this overload binds it to periodMs.
     */
    protected fun schedule(task: () -> Unit, periodMs: Long) = schedule(task, delayMs = null, periodMs = periodMs, onError = null)

    /**
     * A three-argument call picks this overload, since Kotlin prefers a candidate that needs no
     * default values; the result matches the full version with onError null.
     */
    protected fun schedule(task: () -> Unit, delayMs: Long?, periodMs: Long) = schedule(task, delayMs, periodMs, onError = null)

    /**
     * Each one-argument overload subscribes with the default RxUtil transformer and every callback
     * null.
     */
    protected fun subscribeCompletable(completable: Completable) = subscribeCompletable(completable, onComplete = null, transformer = RxUtil.applyCompletableSchedulers(), onError = null)

    /**
     * Keeps the caller's transformer and callbacks and fixes only onError to null; the Maybe,
     * Observable and Single forms below follow the same pattern.
     */
    protected fun subscribeCompletable(completable: Completable, onComplete: (() -> Unit)?, transformer: CompletableTransformer) = subscribeCompletable(completable, onComplete, transformer, onError = null)

    protected fun <R> subscribeMaybe(maybe: Maybe<R>) = subscribeMaybe(maybe, onSuccess = null, onComplete = null, transformer = RxUtil.applyMaybeSchedulers(), onError = null)

    protected fun <R> subscribeMaybe(maybe: Maybe<R>, onSuccess: ((R) -> Unit)?, onComplete: (() -> Unit)?, transformer: MaybeTransformer<R, R>) = subscribeMaybe(maybe, onSuccess, onComplete, transformer, onError = null)

    protected fun <R> subscribeObservable(observable: Observable<R>) = subscribeObservable(observable, onNext = null, onComplete = null, transformer = RxUtil.applyObservableSchedulers(), onError = null)

    protected fun <R> subscribeObservable(observable: Observable<R>, onNext: ((R) -> Unit)?, onComplete: (() -> Unit)?, transformer: ObservableTransformer<R, R>) = subscribeObservable(observable, onNext, onComplete, transformer, onError = null)

    protected fun <R> subscribeSingle(single: Single<R>) = subscribeSingle(single, onSuccess = null, transformer = RxUtil.applySingleSchedulers(), onError = null)

    protected fun <R> subscribeSingle(single: Single<R>, onSuccess: ((R) -> Unit)?, transformer: SingleTransformer<R, R>) = subscribeSingle(single, onSuccess, transformer, onError = null)

}
