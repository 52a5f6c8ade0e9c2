/*
 * Millisecond thresholds for KeyPressManager's long-press detection and key-up filtering.
 */
@file:JvmName("KeyPressManagerKt")

package cz.garrolix.androidtv.util

internal const val LONG_PRESS_TIME = 1000L
internal const val KEY_DELAY_TRIGGERING_UP_AFTER_DOWN_MS = 130L
internal const val KEY_DELAY_BETWEEN_UPS_MS = 130L
internal const val KEY_LEAST_ALLOWED_UP_AFTER_DOWN_MS = 25L
