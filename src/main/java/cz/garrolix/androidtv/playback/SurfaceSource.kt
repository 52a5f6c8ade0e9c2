/*
 * Kinds of content the playback surface shows: video, or a radio channel.
 */
package cz.garrolix.androidtv.playback

import cz.garrolix.android.entities.playbase.Channel

sealed class SurfaceSource {
    object Video : SurfaceSource()
    data class Radio(val channel: Channel) : SurfaceSource()
}
