package cz.garrolix.android.common.extensions

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.await

/**
 * Subscribes on the IO scheduler and suspends until the Single ends; its error is thrown.
 */
suspend fun <T : Any> Single<T>.awaitIO(): T = subscribeOn(Schedulers.io()).await()

/**
 * As [awaitIO], but an error gives null instead of being thrown.
 */
suspend fun <T : Any> Single<T>.awaitIoIgnoreErrors(): T? = runCatching { awaitIO() }.getOrNull()
