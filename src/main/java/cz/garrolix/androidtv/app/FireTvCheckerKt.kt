/*
 * Holds the system feature name that FireTvChecker looks up to detect Fire TV hardware.
 */
package cz.garrolix.androidtv.app

internal const val FIRE_TV_AMAZON_SYSTEM_FEATURE = "amazon.hardware.fire_tv"
