/*
 * Current ad's number and the ad total, formatted into the description.
 */
package cz.garrolix.androidtv.player.controls.vast

data class AdControlStatus(
    val adNumber: Int,
    val adCount: Int
)
