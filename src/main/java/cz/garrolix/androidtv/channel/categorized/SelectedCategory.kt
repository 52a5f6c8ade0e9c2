package cz.garrolix.androidtv.channel.categorized

import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.androidtv.channel.categorized.wrapper.ChannelCategory

/**
 * Currently selected channel category, its position and its channels
 */
data class SelectedCategory(val index: Int, val category: ChannelCategory, val channels: List<LivePlayable>)
