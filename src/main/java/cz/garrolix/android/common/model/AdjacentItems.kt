/*
 * Holds a mutable pair of neighbouring items, with helpers that map both sides, filter them in
 * place, or load them through Singles. The sides change only through set and clear, so other code
 * replaces both at once.
 */
package cz.garrolix.android.common.model

import cz.garrolix.android.common.model.optional.Optional
import cz.garrolix.android.common.model.optional.toOptional
import cz.garrolix.android.common.util.PreviousOrNext
import io.reactivex.Single

/** The items before and after one item (null at either end); can be refilled or cleared. */
class AdjacentItems<T : Any>(
    previousItem: T? = null,
    nextItem: T? = null
) {
    var previousItem: T? = previousItem
        private set
    var nextItem: T? = nextItem
        private set

    fun get(previousOrNext: PreviousOrNext): T? = when (previousOrNext) {
        PreviousOrNext.PREVIOUS -> previousItem
        PreviousOrNext.NEXT -> nextItem
    }

    /**
     * Copies both sides, nulls included, so a missing side in other also clears that side here.
     */
    fun set(other: AdjacentItems<out T>) {
        previousItem = other.previousItem
        nextItem = other.nextItem
    }

    fun clear() {
        previousItem = null
        nextItem = null
    }

    override fun toString(): String = "AdjacentItems(previous=$previousItem, next=$nextItem)"
}

/** Both sides mapped (null stays null). */
fun <T : Any, R : Any> AdjacentItems<out T>.transformBoth(transform: (T) -> R?): AdjacentItems<R> =
    AdjacentItems(previousItem?.let(transform), nextItem?.let(transform))

/** Drops (sets to null) each side that does not match. */
fun <T : Any> AdjacentItems<T>.filterBothInPlace(predicate: (T) -> Boolean): AdjacentItems<T> {
    // Filtering changes and returns the same instance, so everything holding it sees the result.
    val previous = previousItem?.takeIf(predicate)
    val next = nextItem?.takeIf(predicate)
    set(AdjacentItems(previous, next))
    return this
}

/** Both sides loaded by [transform] at once; a side that is null or fails to load becomes null. */
fun <T : Any, R : Any> AdjacentItems<out T>.transformBothToSingle(transform: (T) -> Single<R>): Single<AdjacentItems<R>> {
    // A null side never calls transform, and a failed load turns into None, so an error on one
    // side never fails the zip.
    fun load(item: T?): Single<Optional<R>> =
        item?.let { transform(it).map { result -> result.toOptional() }.onErrorReturnItem(Optional.None()) }
            ?: Single.just(Optional.None())
    // The zip emits once both sides finish: with previous failing and next loaded it gives
    // AdjacentItems(null, next).
    return Single.zip(load(previousItem), load(nextItem)) { previous, next ->
        AdjacentItems(previous.orNull, next.orNull)
    }
}
