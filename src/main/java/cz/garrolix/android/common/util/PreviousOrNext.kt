/*
 * Direction of a step; fromIsNext maps true to NEXT and false to PREVIOUS.
 */
package cz.garrolix.android.common.util

enum class PreviousOrNext {
    PREVIOUS,
    NEXT;

    companion object {
        fun fromIsNext(isNext: Boolean): PreviousOrNext = if (isNext) NEXT else PREVIOUS
    }
}
