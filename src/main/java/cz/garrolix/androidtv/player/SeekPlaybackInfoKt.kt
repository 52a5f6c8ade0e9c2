/*
 * Adds a check that a seek direction is NEXT or PREVIOUS rather than NONE.
 */
@file:JvmName("SeekPlaybackInfoKt")

package cz.garrolix.androidtv.player

val SeekPlaybackInfo.Direction.hasDirection: Boolean get() = this != SeekPlaybackInfo.Direction.NONE
