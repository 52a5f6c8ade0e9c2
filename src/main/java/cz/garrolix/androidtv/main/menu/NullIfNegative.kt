package cz.garrolix.androidtv.main.menu

/**
 * The index as found, or null for the -1 of indexOf/indexOfFirst when nothing matched.
 */
fun Int.nullIfNegative(): Int? = takeIf { it >= 0 }
