package cz.garrolix.android.common.media.controller

/**
 * Durations in this file are milliseconds, e.g. 72_000L is 72 seconds.
 */
private const val DEFAULT_RETRY_DELAY = 1_000L
private const val MAX_RETRY_ATTEMPTS = 3
private const val DELAY_ON_RETRY_CONNECTION_ACQUIRED = 1_000L

private const val BITRATE_UPDATE_INTERVAL_MS = 1000

private const val LIVE_PROGRAM_CHANGE_DETECTION_TICK = 200L

// Live refresher time shift diff
private const val LIVE_TO_TIMESHIFT_TRANSITION_SHIFT = 72_000L

// startover live time shift to live broadcast switch
private const val STARTOVER_LIVE_MIN_DIFF_WITHOUT_BROADCAST_TIME = 20_000L
