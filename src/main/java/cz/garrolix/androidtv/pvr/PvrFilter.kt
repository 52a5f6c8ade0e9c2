/*
 * Lists the recording filters, each mapped to one PvrButton subclass.
 */
package cz.garrolix.androidtv.pvr

enum class PvrFilter {
    ALL, MOVIES, SERIES, TV_SHOWS, LAST_CHANCE
}
