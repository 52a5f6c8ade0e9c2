package cz.garrolix.android.repository.preferences

/**
 * Preference keys that are shared accross different flavours / different preferences files
 */
enum class PrefKey(val id: String) {

    // app
    START_COUNT("start_count"),
    /**
     * Each id is the stored key for a saved value, so renaming one orphans whatever is already
     * saved under the old id. Ids must stay unique across entries, or two preferences would share
     * one stored value.
     */
    NEVER_RATE("never_rate"),

    // player
    PIP("pip_preference"),
    SUBTITLES_COLOR("prefs_subtitle_color_key"),
    SUBTITLES_TEXT_SIZE("prefs_subtitle_text_size_key"),
    SUBTITLES_BACKGROUND_COLOR("prefs_subtitle_background_color_key"),
    SUBTITLES_POSITION("prefs_subtitle_position_key"),
    LCN("pref_debug_lcn"),
    DEBUG_MODE_ENABLED("debug_mode_enabled"),
    SELECTED_SUBTITLE_TRACK("prefs_selected_subtitle_track"),
    /**
     * This id differs from EXPERIMENTAL_CHANNEL_LIST only by its "_2023" suffix, so the two are
     * stored as separate values.
     */
    SHOW_LIST_OPTION_CHANNEL_LIST("prefs_experimental_channel_list_2023"),

    /** boolean preference for the experimental channel list */
    EXPERIMENTAL_CHANNEL_LIST("prefs_experimental_channel_list"),

    LAST_PLAYED_CHANNEL_ID("prefs_last_played_channel_id"),
    LAST_PROFILE_ID("prefs_last_profile_id"),
    DISPLAY_PERSONIGO_IDS("prefs_display_personigo_ids"),

    // player (debug - developer options)
    PLAYER_LOGGING("pref_debug_player_logging"),

    // epg db
    EPG_NEEDS_FULL_PURGE("epg_db_needs_purge"),
    DEBUG_ALWAYS_DISPLAY_EPG_HINTS("pref_debug_always_display_epg_hints"),
    DEBUG_DISPLAY_VIDEO_INFO("pref_debug_display_video_info"),

    //PLayback autostop (test automation)
    DEBUG_AUTOSTOP_PLAYBACK("pref_debug_autostop_playback"),
    AUTOSTOP_PLAYBACK("prefs_autostop_playback_key"),

    // channels list (TV)
    CHANNELS_GRID("channels_preference"),

    // player (internal)
    DEBUG_ENABLE_ALERTS_FEAT("pref_debug_alerts_feature"),
    /**
     * The id ends in "seconds", so the stored value is read as seconds.
     */
    FREE_SEEK_DURATION("pref_free_seek_duration_seconds"),
    HIGHLIGHT_NON_SKIPPABLE_ADS("pref_highlight_non_skipable_ads"),
    CUSTOM_AD_DEFINITION("pref_custom_ad_definition"),
    CUSTOM_AD_DEFINITION_NON_SKIPPABLE_COUNT("pref_custom_ad_definition_non_skippable_count"),
    DEBUG_LOGS("pref_debug_logs"),
    DEBUG_COLLECTOR_HTTPS_URL("pref_debug_collector_https_url"),

    /**
     * The mobile and TV entries use different ids for the same setting, here "pref_" versus
     * "prefs_". Each id must keep its exact spelling.
     */
    NO_SUPPORT_DIALOG_FLAG_MOBILE("pref_main_no_support"),

    /**
     * same as [NO_SUPPORT_DIALOG_FLAG_MOBILE] but used on TV version
     */
    NO_SUPPORT_DIALOG_FLAG_TV("prefs_main_no_support"),

    /**
     * This is the skippable counterpart of CUSTOM_AD_DEFINITION_NON_SKIPPABLE_COUNT.
     */
    CUSTOM_AD_DEFINITION_SKIPPABLE_COUNT("pref_custom_ad_definition_skippable_count"),
    /**
     * The "_s" suffix marks the value as seconds.
     */
    DEBUG_PIN_EXPIRATION_S("pref_debug_pin_expiration_s"),
    /**
     * The "_ms" suffix marks the value as milliseconds.
     */
    MENU_ANIM_DURATION_MS("pref_menu_animation_duration_ms"),
    DEBUG_WEB_PAIRING_DELAY_S("pref_debug_web_pairing_delay_s"),

    // player developer options
    DISABLE_PLAYER_UI_AUTOHIDE("disable_player_ui_autohide"),
    PROXY_HOST("pref_proxy_host"),
    /**
     * This is read alongside PROXY_HOST, which is stored under its own separate key.
     */
    PROXY_PORT("pref_proxy_port"),
    DEBUG_DISABLE_CW_AUTOPLAY("pref_debug_disable_continue_watching_autoplay"),
    DEBUG_COLLECTOR_SEND_IMMEDIATELY("pref_debug_collector_send_immediately"),

    // player - request initialization data
    REQ_INIT_DATA("pref_req_init_data"),
    /**
     * The "_s" suffix marks the value as seconds.
     */
    DEBUG_COLLECTOR_PLAYBACK_TIMEOUT_PERIOD_S("debug_collector_playback_timeout_period_s"),

    // live-tv channel list
    SHOW_UNAVAILABLE_CHANNELS_MOBILE("channels_show_disabled_preference"),
    /**
     * The mobile counterpart, SHOW_UNAVAILABLE_CHANNELS_MOBILE, uses a completely different id.
     * Both ids must be kept.
     */
    SHOW_UNAVAILABLE_CHANNELS_TV("prefs_show_unavailable_channels"),

    // app update check
    LAST_APP_UPDATE_CHECK_TIME("prefs_last_app_update_check_time"),
    /**
     * The interval is counted in minutes, matching the id.
     */
    APP_UPDATE_CHECK_INTERVAL_MINUTES("pref_app_update_check_interval_minutes"),

    // app language
    LAST_LANGUAGE_FLAG("pref_last_language_flag"),

    // stats and developer counters in bottom of main menu
    DISPLAY_RESOURCES_INFO("display_resources_info"),
    DISPLAY_MEMORY_DETAILS("display_memory_details"),

    LAST_ORIENTATION("last_orientation"),

    LAST_H265("last_h265"),

    // stream quality options
    WIFI_STREAM_QUALITIES("stream_wifi_quality_preference"),
    MOBILE_DATA_STREAM_QUALITIES("stream_mobile_data_quality_preference"),
    CHROMECAST_STREAM_QUALITIES("stream_chromecast_quality_preference"),

    // mobile data warnings
    MOBILE_DATA_WARNINGS("mobile_data_warnings"),

    // H.265 / HEVC enabling
    H265("h265_enabled"),

    // debug collector report period (how often should be report flushed to given collector endpoint; in seconds)
    DEBUG_COLLECTOR_REPORT_PERIOD_S("debug_collector_report_period_s"),

    // first start flag
    FIRST_START("FIRST_START"),

    // wifi only preference value
    WIFI_ONLY("wifi_only_preference"),

    // orientation for tablets
    DISPLAY_HORIZONTAL("display_horizontal_preference"),

    // screen orientation
    ORIENTATION("screen_orientation_preference"),

    // audio language and API preferences
    AUDIO_LANGUAGE("prefs_audio_language_key"),
    /**
     * Unlike most ids, this one is all upper case. Keys are matched exactly, so it must not be
     * lowercased.
     */
    API_URL_MOBILE("API_URL"),
    API_URL_TV("prefs_api_url_key"),
    API_UNIT("prefs_api_unit"),

    // tv animation disable
    DISABLE_ANIMATIONS("prefs_disable_animations"),

    // app language
    APP_LANG_MOBILE("pref_settings_language_key"),
    /**
     * This is the TV counterpart of APP_LANG_MOBILE, stored under its own id.
     */
    APP_LANG_TV("prefs_language_key"),

    // TV specific
    TV_STREAM_QUALITY("prefs_stream_quality_key"),
    CALENDAR_HINT_DISPLAY_COUNT("prefs_epg_calendar_hint_display_count"),
    REMOTE_BUTTONS_HELP_SCREEN_DISPLAYED("prefs_remote_buttons_help_screen_displayed"),

    // video format
    VIDEO_FORMAT("prefs_video_format_key"),
    /**
     * The name says prefix, so this id is presumably joined with another part to build keys.
     * Changing it would orphan every key built from it.
     */
    FORMAT_SUPPORTED_PREFIX("format_checked_2_fix"),

    // developer options
    DEBUG_PLAYLIST_CACHE_TTL("pref_debug_playlist_cache_ttl"),

    // push notifications settings
    BASE_NOTIFICATION_REQUEST_DISPLAY_FLAG("pref_base_notification_request_display_flag"),

    FCM_TOKEN("pref_fcm_token"),

    PUSH_NOTIFICATIONS_ENABLED("pref_push_notifications_enabled"),
}
