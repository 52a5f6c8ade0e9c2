package cz.garrolix.androidtv.player.controls

private const val SEEK_ANIMATION_DURATION = 200L
private const val EXTRA_SEEK_LOGS = false

private const val NO_TIME_SECONDS = "--:--:--"
private const val TIME_FORMAT_SECS = "HH:mm:ss"
private const val TIME_FORMAT_BASE = "HH:mm"
/**
 * One seek step is 10000, matching a 10 second jump if the unit is milliseconds.
 */
private const val SEEK_STEP = 10000
