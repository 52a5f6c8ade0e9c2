/*
 * Pairs an app channel with the list of its programs.
 */
package cz.garrolix.androidtv.tvinput

import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.entities.playbase.Program

data class AppChannelData(
    val appChannel: Channel,
    val programs: List<Program>)
