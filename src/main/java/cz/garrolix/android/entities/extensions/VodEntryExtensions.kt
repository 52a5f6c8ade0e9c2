package cz.garrolix.android.entities.extensions

import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.vod.VodEntry

/**
 * The title is behind the parental PIN and the PIN is not unlocked now.
 */
fun VodEntry.isLocked(pinInfo: PinInfo): Boolean = parentLock && !pinInfo.isPinUnlocked
