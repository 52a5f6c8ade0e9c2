/*
 * Small Rx helpers: a compound-assignment operator for disposables, plus Optional-based wrappers
 * for a missing value, a conditional load and a Single's result.
 */
package cz.garrolix.android.common.rx

import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.model.optional.toOptional
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Enables disposables += subscription, so clearing or disposing the composite also disposes that
 * subscription.
 */
operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

/** A Single of an empty Optional. */
@Suppress("FunctionName")
fun <T : Any> EMPTY_SINGLE(): Single<Optional<T>> = Single.just(Optional.None())

/** Loads with [transform] when the optional holds a value; otherwise gives an empty Optional. */
fun <T : Any, R : Any> transformToSingle(optional: Optional<T>, transform: (T) -> Single<R>): Single<Optional<R>> {
    // An empty optional short-circuits: transform is never called and no load starts, and the
    // caller gets an empty Optional instead.
    val value = optional.orNull ?: return EMPTY_SINGLE()
    return transform(value).map { it.toOptional() }
}

fun <T : Any> Single<T>.toOptionalSingle(): Single<Optional<T>> = map { it.toOptional() }

