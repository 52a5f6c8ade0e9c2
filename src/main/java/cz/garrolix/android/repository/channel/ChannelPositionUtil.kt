/*
 * Chooses between the channel's own number and its playlist position according to the user
 * service's LCN flag. It falls back to the caller's position when the chosen source has none.
 */
package cz.garrolix.android.repository.channel

import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.repository.service.UserServiceUtil
import dagger.Reusable
import javax.inject.Inject

/**
 * The number shown next to a channel: its logical channel number (LCN) when LCN numbering is active,
 * otherwise its position in the playlist.
 */
@Reusable
class ChannelPositionUtil @Inject constructor(
    private val channelPositions: ChannelPositions,
    private val userServiceUtil: UserServiceUtil
) {

    /**
     * @param fallbackPosition shown when the channel has no position of its own (e.g. its index in a list)
     * @return the number, or null when there is none to show
     */
    fun getDisplayedPosition(channel: Channel, fallbackPosition: Int? = null): Int? =
        if (userServiceUtil.isLcnActive) {
            channel.number ?: fallbackPosition
        } else {
            // Looking up the position may build the ChannelPositions table, which can block while
            // the channel list loads.
            channelPositions.getNullablePosition(channel) ?: fallbackPosition
        }
}
