package cz.garrolix.androidtv.player.epg

/**
 * Shadow overlay refresh period: 5 * 1000 = 5000 ms.
 */
private const val SHADOW_OVERLAY_UPDATE_INTERVAL_MS = 5 * 1000L
