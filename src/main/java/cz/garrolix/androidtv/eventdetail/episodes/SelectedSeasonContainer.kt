/*
 * Holds a mutable season id, null until a caller sets it.
 */
package cz.garrolix.androidtv.eventdetail.episodes

class SelectedSeasonContainer(

    var seasonId: String? = null
)
