/*
 * Pairs a channel order with its channel type for saving.
 */
package cz.garrolix.androidtv.channel.sort

import cz.garrolix.android.entities.playbase.Channel

class ChannelSortRequestData(val channels: List<Channel>, val channelType: Channel.ChannelType)
