package cz.garrolix.androidtv.detail.more_info

/**
 * Scroll step used by this fragment; the unit is not given here.
 */
private const val SCROLL_SPEED = 300
