/*
 * Wraps API observables so that each subscription takes the first value, and keeps a shared map
 * from string keys to values with their expiry. cachedSingle checks the map at subscription time
 * and stores only successful results, so errors are never cached. clearKeys, clearTemporaryCache
 * and clearCache remove entries by key or prefix, by flag, or all at once.
 */
package cz.garrolix.android.repository.base

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime
import org.joda.time.Duration

/**
 * Turns API observables into Singles/Completables and keeps the results of cached calls in memory, by key,
 * until their time to live passes or a clear drops them.
 */
@Singleton
class BaseRepository @Inject constructor() : Repository {

    /**
     * isTemporary is true exactly when the entry was stored without a ttl.
     */
    private class Entry(val value: Any?, val expires: DateTime, val isTemporary: Boolean)

    private val cache = ConcurrentHashMap<String, Entry>()

    /**
     * The first value of [observable], fetched on every subscription.
     */
    fun <T> uncachedSingle(observable: Observable<T>): Single<T> = observable.firstOrError()

    /**
     * Completes when [observable] does, ignoring its values.
     */
    fun uncachedCompletable(observable: Observable<*>): Completable = observable.ignoreElements()

    /**
     * The cached value under [key] while it is fresh; otherwise the first value of [observable], stored for [ttl].
     * Entries stored without a ttl are temporary: [clearTemporaryCache] drops them.
     */
    fun <T> cachedSingle(key: String, observable: Observable<T>, ttl: Duration? = null): Single<T> =
        Single.defer {
            val entry = cache[key]
            /**
             * Because of Single.defer, this check runs at each subscription, so one Single can
             * serve a cached value now and refetch after expiry. Example: a ten-minute entry
             * stored at 12:00 is served until 12:10.
             */
            if (entry != null && entry.expires.isAfterNow) {
                // The cast is unchecked, so a key must always be used with the same value type;
                // otherwise the caller gets a ClassCastException.
                @Suppress("UNCHECKED_CAST")
                Single.just(entry.value as T)
            } else {
                observable.firstOrError().doOnSuccess { value ->
                    cache[key] = Entry(value, DateTime.now().plus(ttl ?: DEFAULT_TTL), ttl == null)
                }
            }
        }

    /**
     * Drops the entries of the given keys; a key ending with "*" drops every key with that prefix.
     */
    fun clearKeys(vararg keys: String) {
        keys.forEach { key ->
            if (key.endsWith("*")) {
                val prefix = key.dropLast(1)
                // Removing through the keys view removes the entries from the map itself.
                cache.keys.removeAll { it.startsWith(prefix) }
            } else {
                cache.remove(key)
            }
        }
    }

    /**
     * Drops the entries stored without their own ttl, and every expired one.
     */
    fun clearTemporaryCache() {
        cache.entries.removeAll { it.value.isTemporary || !it.value.expires.isAfterNow }
    }

    override fun clearCache() {
        cache.clear()
    }

    companion object {
        private val DEFAULT_TTL: Duration = Duration.standardMinutes(10)
    }
}
