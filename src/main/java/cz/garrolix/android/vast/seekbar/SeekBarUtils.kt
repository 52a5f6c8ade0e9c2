/*
 * Chooses the seek bar refresh period: 50 ms while a client ad is active, otherwise 1000 ms.
 */
package cz.garrolix.android.vast.seekbar

const val PLAYER_UI_UPDATE_INTERVAL = 1000L

private const val PLAYER_UI_UPDATE_INTERVAL_CLIENT_AD = 50L

fun getSeekBarRefreshDurationMs(isClientAdActive: Boolean) =
        when {
            isClientAdActive -> PLAYER_UI_UPDATE_INTERVAL_CLIENT_AD
            else -> PLAYER_UI_UPDATE_INTERVAL
        }
