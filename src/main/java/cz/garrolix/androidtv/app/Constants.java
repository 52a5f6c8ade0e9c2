/*
 * Holds shared numeric limits and string keys for EPG hints, playback, API retries, intent
 * arguments, the account token type and radio numbering.
 */
package cz.garrolix.androidtv.app;

import cz.garrolix.androidtv.BuildConfig;

public class Constants {
    // EPG
    public static final int EPG_CALENDAR_HINT_DISPLAY_MAX_COUNT = 3;

    // Playback
    public static final int PLAY_PREVIOUS_THRESHOLD = 5000;

    // Api
    public static final int API_MAX_RETRIES = 5;
    public static final int API_INIT_RETRY_DELAY = 1000;
    /**
     * Resolved once at class load, and the override wins when it is non-null. With
     * OVERRIDDEN_API_UNIT null and API_UNIT "default", this evaluates to "default".
     */
    public static final String BUILD_API_UNIT = BuildConfig.OVERRIDDEN_API_UNIT != null
            ? BuildConfig.OVERRIDDEN_API_UNIT
            : BuildConfig.API_UNIT;

    // Arguments
    public static final String ARG_TOKEN = "cz.garrolix.account.ARG_TOKEN";
    /**
     * Unlike ARG_TOKEN, this key has no package prefix.
     */
    public static final String ARG_DEVICE_ID = "deviceId";

    // Account
    public static final String AUTH_TOKEN_TYPE = "password";

    // Radio
    public static final int RADIO_CHANNELS_NUMBERING_OFFSET = 500;
}
