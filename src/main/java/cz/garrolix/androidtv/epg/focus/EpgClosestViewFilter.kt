/*
 * Filters that steer the search for the closest EPG view, each carrying the directions it allows;
 * EXACT allows none.
 */
package cz.garrolix.androidtv.epg.focus

enum class EpgClosestViewFilter(
    val directions: Set<EpgDirection>
) {
    LEFT(setOf(EpgDirection.LEFT)),
    RIGHT(setOf(EpgDirection.RIGHT)),
    HORIZONTAL(setOf(EpgDirection.LEFT, EpgDirection.RIGHT)),
    UP(setOf(EpgDirection.UP)),
    DOWN(setOf(EpgDirection.DOWN)),
    VERTICAL(setOf(EpgDirection.UP, EpgDirection.DOWN)),
    EXACT(emptySet());

    companion object {
        /**
         * Only single-direction filters come out of this mapping, so HORIZONTAL, VERTICAL and
         * EXACT are never returned here.
         */
        fun fromDirection(direction: EpgDirection) = when (direction) {
            EpgDirection.LEFT -> LEFT
            EpgDirection.RIGHT -> RIGHT
            EpgDirection.UP -> UP
            EpgDirection.DOWN -> DOWN
        }
    }
}
