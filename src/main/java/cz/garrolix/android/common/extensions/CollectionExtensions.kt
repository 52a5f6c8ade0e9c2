package cz.garrolix.android.common.extensions

/** The key of the first entry whose value matches, in iteration order; null when none does. */
fun <K, V> Map<K, V>.findKeyByValue(predicate: (V) -> Boolean): K? =
    entries.firstOrNull { predicate(it.value) }?.key

/** The value of the first entry whose key matches, in iteration order; null when none does. */
fun <K, V> Map<K, V>.findValueByKey(predicate: (K) -> Boolean): V? =
    entries.firstOrNull { predicate(it.key) }?.value

/** Removes the item at [fromPosition] and inserts it at [toPosition]. */
fun <T> MutableList<T>.moveItem(fromPosition: Int, toPosition: Int) {
    if (fromPosition == toPosition) return
    val item = removeAt(fromPosition)
    add(toPosition, item)
}
