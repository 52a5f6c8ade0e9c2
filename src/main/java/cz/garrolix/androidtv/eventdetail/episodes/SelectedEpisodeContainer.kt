/*
 * Holds a mutable selected episode, which stays null until one is assigned.
 */
package cz.garrolix.androidtv.eventdetail.episodes

import cz.garrolix.android.entities.series.Episode

@Deprecated("Used only for backward compatibility of some VODs, after that can be removed.")
class SelectedEpisodeContainer(

    var selectedEpisode: Episode? = null
)
