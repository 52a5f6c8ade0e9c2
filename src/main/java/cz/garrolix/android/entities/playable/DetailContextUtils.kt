package cz.garrolix.android.entities.playable

import cz.garrolix.android.entities.context.DetailContext

/**
 * The detail context a playable opens in when nothing else is known.
 */
fun Playable.determineDetailContext(): DetailContext = when (this) {
    is PvrPlayable -> DetailContext.BROADCAST_FROM_PVR
    is VodPlayable -> DetailContext.VOD_FROM_CATEGORY
    else -> DetailContext.BROADCAST_FROM_EPG
}
