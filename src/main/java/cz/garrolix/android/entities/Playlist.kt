package cz.garrolix.android.entities

import com.squareup.moshi.JsonClass
import cz.garrolix.android.entities.playbase.Channel

/**
 * Body of the playlist call: the channels the user can watch (with their stream URLs).
 */
@JsonClass(generateAdapter = true)
class Playlist(
    val channels: List<Channel> = emptyList()
)
