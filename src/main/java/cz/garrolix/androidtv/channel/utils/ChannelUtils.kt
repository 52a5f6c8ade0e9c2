package cz.garrolix.androidtv.channel.utils

import androidx.core.math.MathUtils

/**
 * Get position in list after CHANNEL_UP/CHANNEL_DOWN pressed
 *
 * @param columns count of columns in view
 * @param currentPosition current position in list
 * @param itemsCount count of channels in view
 * @param upDirection true to move towards the start of the list, false to move towards its end
 *
 * @return position in list or null when currentPosition or itemsCount is null
 */
fun getPositionAfterChannelUpDownPressed(columns: Int, currentPosition: Int?, itemsCount: Int?, upDirection: Boolean): Int? {
    if (currentPosition == null || itemsCount == null) {
        return null
    }

    // A single column jumps 5 items; a grid jumps three rows, e.g. 4 columns gives 12 items.
    val itemsInStep = if (columns == 1) 5 else 3 * columns
    val step = itemsInStep * if(upDirection) -1 else 1

    // Clamped to 0..itemsCount-1, so an empty list (itemsCount 0) yields -1.
    return MathUtils.clamp(currentPosition + step, 0, itemsCount - 1)
}
