/*
 * Holds player-wide constants: two logging flags, both off, and timing values, where the channel
 * list hint duration works out to 1000 × 2 = 2000.
 */
@file:JvmName("PlayerViewModelKt")

package cz.garrolix.androidtv.player

internal const val CURRENT_AD_LOGS = false

internal const val PLAYER_CHANNEL_LIST_HINT_DURATION = 1000L * 2

internal const val SEEK_LOGS = false

internal const val AD_CONTROL_VIEW_DURATION = 5000L

internal const val PREVIOUS_NEXT_BUTTON_FULL_REFRESH_INTERVAL = 5000L
