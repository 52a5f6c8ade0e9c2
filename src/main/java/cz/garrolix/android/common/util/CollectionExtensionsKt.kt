package cz.garrolix.android.common.util

inline fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? {
    forEachIndexed { index: Int, it: T ->
        if (predicate(it)) {
            // Non-local return: this leaves the whole function with the first matching index.
            return index;
        }
    }
    return null;
}

/**
 * @return [Int] range inclusive: 0 to N-1; when [null] the [text] is not found
 */
fun String.indexOfOrNull(text: String): Int? =
    indexOf(text).let {
        // indexOf returns -1 when not found; that is mapped to null.
        if (it <= -1) null else it
    }
