/*
 * Pairs a list of live playables with an optional broadcast playable; holds no logic.
 */
package cz.garrolix.androidtv.channel.list.item

import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.LivePlayable

class ChannelListInitialData(
    val channels: List<LivePlayable>,
    val initialPlayable: BroadcastPlayable?,
)
