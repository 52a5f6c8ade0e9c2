package cz.garrolix.android.common.rx

import cz.garrolix.android.common.model.optional.Optional
import io.reactivex.Single

/** Loads with [transform] when this holds a value; otherwise gives an empty Optional. */
fun <T : Any, R : Any> Optional<T>.transformToSingle(transform: (T) -> Single<R>): Single<Optional<R>> =
    transformToSingle(this, transform)
