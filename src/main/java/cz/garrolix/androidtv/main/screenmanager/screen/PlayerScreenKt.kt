/*
 * Wraps a PlayerScreen in a PinScreen when the playable is locked under pinInfo. A
 * BroadcastPlayable is checked by its channel and a VodPlayable by its vodEntry, and any other
 * playable returns the screen unchanged.
 */
@file:JvmName("PlayerScreenKt")

package cz.garrolix.androidtv.main.screenmanager.screen

import cz.garrolix.android.common.util.PinInfo
import cz.garrolix.android.entities.extensions.isLocked
import cz.garrolix.android.entities.playable.BroadcastPlayable
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.VodPlayable
import cz.garrolix.androidtv.main.screenmanager.Screen

fun PlayerScreen.toLockableScreen(playable: Playable, pinInfo: PinInfo): Screen<*> = when(playable) {
    is BroadcastPlayable -> if (playable.channel.isLocked(pinInfo)) PinScreen(this) else this
    is VodPlayable -> if (playable.vodEntry.isLocked(pinInfo)) PinScreen(this) else this
    else -> this
}
