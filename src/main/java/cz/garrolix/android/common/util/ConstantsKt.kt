/*
 * App-wide constants; the three default-language names all alias the same "default" string, so
 * they compare equal.
 */
package cz.garrolix.android.common.util

const val EPG_RANGE_FROM_NOW_IN_DAYS = 7

const val RADIO_CHANNEL_NUMBERING_OFFSET = 500

const val PREF_DEFAULT_LANGUAGE = "default"
const val DEFAULT_UNIT = PREF_DEFAULT_LANGUAGE
const val PREF_DEFAULT_AUDIO_LANGUAGE = PREF_DEFAULT_LANGUAGE

const val STREAM_TYPE_HLS = "m3u8"
const val DRM_TYPE = "widevine"

const val AUTH_TOKEN_TYPE = "password"
const val NOTIFICATION_TOKEN_TYPE = "firebase"

const val AUTH_ERROR_TYPE_KEY = "error_type"
const val AUTH_ERROR_MESSAGE_KEY = "error_message"

/**
 * Top of the event rating scale, held as a Double.
 */
const val EVENT_RATING_MAX_VALUE = 5.0
