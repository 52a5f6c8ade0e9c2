package cz.garrolix.android.common.translations

/**
 * Each constant maps to a dotted key string, and the part before the first dot groups it by screen
 * area. The key, not the constant name, decides which text is shown. Renaming a constant keeps its
 * text, but editing a key string changes which text is fetched. Keys are not unique across
 * constants (see the rate-app pairs further down), so a reverse lookup from key to constant can
 * match more than one entry.
 */
enum class Translation(val translationId: String) {
    /**
     * The text holds two placeholders, [PIN] and [REMAINING_TIME], which must both be filled
     * before display. The remaining time reads like the sample in
     * PAIRING_CODE_WILL_BE_RENEWED_IN_1S2S, for example "1m2s".
     */
    PAIRING_CODE_PLACEHOLDERS("sign_in.pairing_code_timer"), // 1s2s Pairing code: [PIN] Renewed in [REMAINING_TIME]
    DELETE_PAIRING("settings.unpair_device"), // Delete pairing
    LOGIN_WAS_NOT_SUCCESSFUL_DO_YOU_WANT_TO_PAIR_DEVICE_AGAIN("general.error_login_pair_again"), // Login was not successful. Do you want to pair device again?
    ONLINE_PAIR("login.online_pair_title"), // "Online pair"
    REMOVE_RECORDED("detail.action_remove_recorded"), // "Remove recorded"
    RETRY("general.action_retry"), // Retry
    RULE_ALREADY_EXISTS("general.error_record_rule_exists"), // A rule for the specified program already exists.
    PROGRAM_IS_NOT_AVAILABLE_ANYMORE("toast.program_is_not_available_anymore"), // PROGRAM_IS_NOT_AVAILABLE_ANYMORE
    STORAGE_TIME_OF_THE_RECORDING_CANNOT_BE_EXTENDED("general.error_cannot_prolong"), // Storage time of the recording cannot be extended.
    THE_RECORDING_WAS_DELETED_OR_IS_NO_LONGER_AVAILABLE("error.recording_deleted_or_no_longer_available"), // The recording was deleted or is no longer available.,
    YOU_HAVE_EXCEEDED_THE_LIMIT_OF_ACTIVE_DEVICES("general.error_exceeded_limit_devices"), // You Have Exceeded the Limit of Active Devices. You Have Exceeded the Limit of Active Devices.TO ACTIVATE THIS DEVICE DELETE SOME OF THE ACTIVE DEVICES FROM YOUR ACCOUNT.SELECT DEVICE WHICH YOU WANT TO DELETE FROM THE LIST...
    ATTEMPT_TO_SIGN_IN_FROM_BAD_DEVICE_TYPE("login.error_bad_device_type"), // Attempt to sign in from bad device type
    INVALID_TOKEN("login.error_invalid_token"), // Invalid token
    CHANNELS_PLURAL("general.channels"), // "channels"
    DAYS_PLURAL("general.days"), // Days
    DAYS_AFTER_ACTIVATION_PLURAL("general.days_after_activation"), // Days after activation
    EPISODES_PLURAL("general.episodes"), // Episodes
    NO_DESCRIPTION("recordings.no_description"), // No description
    HOURS_PLURAL("general.hours_full"), // Hours
    MONTHS_AFTER_ACTIVATION_PLURAL("general.months_after_activation"), // Months after activation
    MOVIES_RECORDINGS("recordings.movies"), // Movies
    MOVIES_PLURAL("movies.movies"), // Movies
    YEARS_PLURAL("general.years"), // Years
    YEARS_AFTER_ACTIVATION_PLURAL("general.years_after_activation"), // Years after activation
    ABOUT_THE_APPLICATION("settings.about_application"), // About The Application
    ACCOUNT("settings.account"), // Account
    ACTIVATE("settings.activate"), // Activate
    ACTIVATE_VOUCHER("settings.action_activate_voucher"), // ACTIVATE_VOUCHER
    ACTIVATING_VOUCHER("settings.activating_voucher"), // ACTIVATING_VOUCHER
    ACTIVATION_LINK_HAS_BEEN_SENT("settings.activation_link_sent"), // ACTIVATION_ling_has_been_sent
    ACTORS("general.actors"), // Actors
    CAMERAMAN("general.cameraman"), // Cameraman
    ADD_CHANNELS("settings.action_add_channels"), // Add channels
    ADD_TO_FAVOURITES("detail.action_add_to_favourites"), // Add to favourites
    ALL_CATEGORIES("movies.all_categories"), // All categories
    ALL_YOUR_SETTINGS_WILL_BE_RESET_TO_DEFAULT_VALUE("settings.reset"), // All your settings will be reset to default value.
    ALWAYS_ROTATE("settings.always_rotate"), // Always rotate
    AND("general.and"), // and
    API_URL("settings.change_api_url"), // Api url
    APP_VERSION("settings.app_version"), // App version
    APPLICATION("settings.application"), // Application
    APPLICATION_S_WAS_UNEXPECTEDLY_ENDED("general.error_crash_title"), // Application crashed
    APRIL("general.april"), // April
    ARROWS("settings.arrows"), // Arrows
    AUDIO("general.audio"), // Audio
    AUGUST("general.august"), // August
    AUTO("settings.language_auto"), // Auto
    AUTOMATIC_LOGIC_FAILED("general.error_automatic_login_failed"), // Automatic logic failed
    AUTOSTOP_PLAYBACK("general.autostop_playback"), // Autostop playback
    AVAILABLE_IN("general.available_in"), // Available in
    BACK_TO_DETAIL("detail.action_back_to_detail"), // Back to Detail
    /**
     * These three keys name system notification channels rather than on-screen labels, which is
     * why they carry no sample text.
     */
    BACKGROUND_AUDIO_PLAYBACK_NOTIFICATION_CHANNEL("player.background_audio_playback"),
    SCHEDULED_EVENT_NOTIFICATION_CHANNEL("system_settings.scheduled_event_notifications"),
    PUSH_NOTIFICATION_CHANNEL("system_settings.push_notifications"),
    BACKGROUND_COLOR("settings.background_color"), // Background color
    BAD_RULE("general.error_bad_rule"), // BAD_RULE
    BETTER_VIDEO_QUALITY_AND_LOWER_BITRATE_ON_SUPPORTED_DEVICES("settings.better_video_quality"),
    BIG("settings.big"), // Big
    BLACK("settings.black"), // Black
    BLUE("settings.blue"), // Blue
    BOTTOM_CENTER("settings.subtitles_bottom_center"), // Bottom center
    BOTTOM_DOWN("settings.subtitles_bottom_down"), // Bottom down
    BOTTOM_UP("settings.subtitles_bottom_up"), // Bottom up
    BROADCASTING_BREAK("settings.broadcasting_service"), // Broadcasting service
    CAN_BE_WATCHED_OUTSIDE_OF_YOUR_HOME("player.local_channel_list.can_be_watched_outside"), // Can be watched outside of your home
    CAN_BE_WATCHED_OVER_THE_VODAFONE_CZ_PARTNER_NETWORK("player.local_channel_list.can_be_watched_vodafone"), // Can be watched over the Vodafone.cz partner network
    CANCEL("general.action_cancel"), // Cancel
    CANCEL_NOTIFICATION_IN_S("detail.cancel_notification"), // Cancel notification in [EVENT_NAME]
    CANNOT_CONNECT_TO_1S_DO_YOU_WANT_TO_SAVE_THE_URL_ANYWAY("general.error_cannot_connect"),
    CANNOT_CREATE_RULE_FOR_THE_SPECIFIED_PROGRAM("general.error_cannot_create_rule"), // Cannot create rule for the specified program.
    CATEGORIES("movies.categories"), // Categories
    CHANGE_ASPECT_RATIO("player.change_aspect_ratio"), // Change aspect ratio
    CHANGE_EMAIL("general.change_email"), // Change email
    CHANNEL_LIST("menu.channel_list"), // Channel list
    CHANNELS_WERE_SORTED_SUCCESSFULLY("settings.channels_sorted_successfully"), // Channels were sorted successfully.
    CHOOSE_TO_CONFIRM_OR_DISCARD_CHANGES("settings.confirm_changes"), // Choose to confirm or discard changes.
    CHROMECAST("menu.chromecast"), // Chromecast
    CLOSE_APPLICATION_TO_PIP("settings.close_app_to_pip"),
    CONFIRM_REMOVING_A_DEVICE("sign_in.confirm_removing_device"), // Confirm removing a device
    CONFIRM_YOUR_SELECTION("general.confirm_your_selection"), // Confirm your selection.
    CONNECTION_TYPE("settings.connection_type"), // Connection type
    CONTAINS("general.contains"), // Contains
    CONTINUE("general.action_continue"), // Continue
    CONTINUE_FROM("general.continue_from"), // Continue from
    CONTINUE_IN("homescreen.continue_in"), // Continue in
    CONTINUE_PLAYBACK_IN_A_FLOATING_WINDOW_ON_APPLICATION_CLOSE("settings.continue_playback_floating_window"), // Continue playback in a floating window on application close
    CONTINUE_WATCHING("homescreen.continue_watching"), // Continue watching
    COUNTRY_OF_ORIGIN("detail.country_of_origin"), // Country of origin
    CREATE_ACCOUNT("sign_up.action_create_account"), // Create account
    CZECH("general.czech"), // Czech
    DAY_SHORTCUT("general.day"), // d ~ short for day
    DECEMBER("general.december"), // December
    DEFAULT("settings.default"), // Default
    DEFAULT_AUDIO_LANGUAGE("settings.default_audio_language"), // Default audio language
    DELETE_EPISODE("detail.action_delete_episode"), // Delete episode
    DELETE_ALL_RECORDS("recordings.delete_all_records"), // Delete all records
    STOP_RECORDING_DELETE_ALL_RECORDS("recordings.stop_recording_delete_all_records"), // Stop recording & delete all records
    DELETE_RECORDING("player.remove_record"), // Delete recording
    DEVICE_IS_DISABLED("general.device_is_disabled"), // Device is disabled
    DEVICE_TYPE("settings.device_type"), // Device type
    DIRECTORS("detail.directors"), // Directors
    DISPLAY_WARNINGS_ON_MOBILE_DATA("settings.warning_mobile_data"),
    DO_YOU_REALLY_WANT_TO_DELETE_YOUR_PAIRING("sign_in.do_you_want_to_delete_pairing"), // Do you really want to delete your pairing?
    DONE("settings.action_done"), // Done
    EMAIL("sign_in.email"), // E-mail
    EMAIL_CONFIRMATION_REQUIRED("sign_in.email_confirmation_required"), // E-mail confirmation required
    EMAIL_SUCCESSFULLY_CHANGED("sign_in.email_successfully_changed"), // E-mail successfully changed
    ENTER_CORRECT_URL("settings.enter_correct_url"), // Enter correct url
    ENTER_PAIRING_CODE("sign_in.enter_pairing_code"), // Enter pairing code
    ENTER_PIN("pin.enter_pin"), // Enter pin
    ENTER_URL("general.enter_url"), // Url
    /**
     * The sample text takes the app name. Constants whose names contain _S_ or end in _S follow
     * this pattern, and their sample texts show an [APP_NAME], [URL] or [EVENT_NAME] slot to fill.
     */
    ENTER_YOUR_S_ACCOUNT_CREDENTIALS("sign_in.enter_credentials"), // Enter your \ account credentials
    YOU_CAN_ALSO_ENTER_YOUR_CODE_MANUALLY("general.enter_code_manually"), // You can also enter your code manually.
    EPISODES("detail.episodes"), // Episodes
    ERROR("general.error"), // Error
    /**
     * The sample text ends at "Error code:", so the numeric code is appended or substituted by the
     * caller.
     */
    ERROR_CODE_1D("general.error_code"), // Error code:
    ERROR_OPENING_WEB_BROWSER("general.error_opening_browser"), // Error opening web browser
    EXIT_YOUR_TV_APP_AND_DISPLAY_ALL_AVAILABLE_APPLICATIONS("general.exit_tv_app_display_available_applications"), // Exit your TV application to display all available applications.
    EXPERIMENTAL_CHANNEL_LIST("settings.experimental_channel_list"), // Experimental channel list
    FAVORITE_CHANNELS("general.favorite_channels"), // Favorite channels
    FEBRUARY("general.february"), // February
    FINISH_ORDER("general.finish_order"), // Finish order
    FRIDAY_SHORTCUT("general.friday_shortcut"), // Fri ~ Friday short
    GO_ONE_STEP_BACK("general.go_one_step_back"),
    /**
     * The [APP_NAME] slot must be filled, or the bracketed marker shows up literally.
     */
    GO_TO_SSETUP_AND_CONFIGURE_YOUR_DEVICES("general.error_go_to_setup_configure"), // Go to [APP_NAME] setup and configure your devices.
    GREEN("settings.green"), // Green
    H264("settings.h264"), // H.264
    HBO_OD("menu.hbo_od"), // HBO On Demand
    HERE_YOU_CAN_CHANGE_THE_EMAIL_ADDRESS_YOU_HAVE_PROVIDED("sign_in.here_you_can_change_email"), // Here you can change the email address you have provided.
    HEVC_H265_CODEC("settings.h265"), // HEVC (H.265) codec
    HOLD_THE_OK_BUTTON_TO_DISPLAY_A_CALENDAR("tv_program.hold_ok_show_calendar"), // Hold the OK button to display a calendar.
    HOME("menu.home"),
    HOME__EXIT("general.home_exit"), // Home - exit
    HORIZONTAL_LANDSCAPE("settings.landscape_orientation"), // Landscape orientation
    HUNGARIAN("general.magyar"), // Magyar
    IF_YOU_DONT_HAVE_A_S_ACCOUNT_REGISTER_FIRST("sign_in.register_first"), // \ If you dont have a [APP_NAME] account, sign up first.
    IF_YOU_SEND_DATA_ABOUT_YOUR_RECENT_ACTIVITY_IN_THE_APP_YOU_WILL_HELP_US("general.send_data_about_recent_activity"), // If you send data about your recent activity in the app, you will help us
    IN_PROGRESS("general.in_progress"), // in progress
    INCORRECT_USER_CREDENTIALS("sign_in.incorrect_user_credentials"), // Incorrect user credentials
    INTERNET_CONNECTION_OR_PROGRAM_IS_CURRENTLY_NOT_AVAILABLE("general.error_internet_not_available"), // Internet connection or program is currently not available.
    INVALID_FORMAT_OR_VALUE_IN_THE_DETAIL_FIELD("general.error_invalid_format_value_field"), // INVALID_FORMAT_OR_VALUE_IN_THE_DETAIL_FIELD
    INVALID_TIME_IN_THE_TIME_FIELD("general.error_invalid_time_field"), // INVALID_TIME_IN_THE_TIME_FIELD
    INVALID_VALUE_IN_THE_DURATION_FIELD("general.error_invalid_duration_field"), // Invalid value in the Duration field
    INVALID_VALUE_IN_THE_TYPE_FIELD("general.error_invalid_type_field"), // Invalid value in the Type field
    INVALID_VOUCHER_CODE("general.voucher_invalid_code"), // INVALID_VOUCHER_CODE
    IP_ADDRESS("settings.ip_address"), // Ip address
    IP_ADDRESS_OF_THE_CLIENT_IS_NOT_ALLOWED_IN_THE_PARTNERS_NETWORK("general.error_ip_address_not_allowed_partner"),
    IS_PART_OF_THE_FOLLOWING_PACKAGES("movies.is_part_of_packages"), // Is part of the following packages
    ITEM_SHOPPING("movies.item_shopping"), // Item shopping
    JANUARY("general.january"), // January
    JULY("general.july"), // July
    JUNE("general.june"), // June
    JUST_STARTING("general.just_starting"), // Just starting
    LANGUAGE("general.language"),
    LAST_APPLICATION_UPDATE("general.last_app_update"), // Last APP_TYPE update.
    LAUNCH_THE_APPLICATION("general.launch_application"), // Launch the application
    LIMIT_OF_MONTHLY_CHANGES_TO_DEVICES_HAS_BEEN_REACHED("general.error_limit_of_monthly_changes_reached"), // Limit of monthly changes to devices has been reached.
    LINK_TO_ACCOUNT("sign_in.link_to_account"), // Link to account
    LOGIN_TITLE("sign_in.login"), // Login to your account
    LOGIN("sign_in.action_log_in"),
    MINUTE_SHORTCUT("general.minutes_shortcut"), // m
    MAC_ADDRESS("settings.mac_address"), // Mac address
    DEVICE_ID("settings.id_number"), // ID number
    MARCH("general.march"), // March
    MAY("general.may"), // May
    MEDIUM("settings.medium"), // Medium
    MIDDLE("settings.middle"), // Middle
    MISSING_CORRECT_ID_OF_AN_ACCESSIBLE_CHANNEL("error.missing_correct_id_accessible_channel"), // MISSING_CORRECT_ID_OF_AN_ACCESSIBLE_CHANNEL
    MISSING_UUID_PARAMETER("general.error_missing_uuid_parameter"), // Missing uuid parameter
    MONDAY_SHORTCUT("general.monday_shortcut"), // Mon ~ Monday short
    MORE("general.action_more"), // More
    LESS("general.action_less"), // Less
    MORE_ABOUT_MOVIE("detail.action_more_about_movie"), // More about movie
    MORE_ABOUT_PROGRAM("detail.action_more_about_program"), // More about program
    MORE_ABOUT_SERIES("detail.action_more_about_series"), // More about series
    MOVIES("general.movies"), // Movies
    MUSIC("detail.music"), // Music
    NAVIGATE_THROUGH_THE_APP_AND_BROWSE_CONTENT("general.navigate_through_the_app"), // Navigate through the app and browse content.
    NETWORK_IS_NOT_AVAILABLE("general.network_is_not_available"), // Network is not available
    NEVER("settings.action_never"), // Never
    NEXT("general.action_next"), // Next
    NO("general.action_no"), // No
    NO_CLIENT_DEVICE_SPECIFIED_LOG_IN_TO_API_HAS_TO_BE_DONE("general.error_no_device_specified"), // No client device specified, log in to API has to be done
    NO_CONTENT("movies.no_content"), // No content
    NO_DATA_FOUND("movies.no_data_found"), // No data found
    NO_DRM_SYSTEM_WAS_FOUND_USING_THE_PROVIDED_ID_OR_TYPE("general.error_no_drm_found"), // No DRM system was found using the provided id or type
    NO_INTERNET_CONNECTION("general.no_internet_connection"), // No internet connection
    NO_LIMIT("settings.no_limit"), // No limit
    NO_MORE_TIMESHIFT_CONTENT_AVAILABLE("player.local_epg.no_more_timeshift_content"),
    NO_PROGRAMS_OR_CHANNELS_FOUND_CHECK_YOUR_CONNECTION("general.no_programs_channels_found_connection"), // No programs or channels found. Check your connection.
    NO_RECORDINGS("recordings.no_recordings"), // No recordings
    NO_WIFI_CONNECTION_DETECTED("general.no_wifi_connection"), // No wifi connection detected
    NOT_AVAILABLE("detail.not_available"), // Not available
    NOTE_YOU_CAN_DISABLE_THIS_WARNING_IN_APPLICATION_SETTINGS("general.you_can_disable_in_settings"), // Note you can disable this warning in application settings.
    /**
     * [NOTIFICATION_OFFSET] is a time span inserted at display time.
     */
    NOTIFY_ME_IN_S("detail.notify_me_in"), // Notify me in [NOTIFICATION_OFFSET]
    NOVEMBER("general.november"), // November
    OCTOBER("general.october"), // October
    OFF("general.off"), // Off
    OK("general.action_ok"), // Ok
    ON_S_GO_TO_SETTINGS__MY_DEVICES_AND_CLICK_ON_ADD_DEVICE("sign_in.go_to_settings"), // On [APP_NAME] go to Settings -> My devices and click on add device.
    OPEN_CHANNEL_LIST("player.open_channel_list"), // Open channel list
    OPERATING_SYSTEM("settings.operating_system"), // Operating system
    OPERATION_WAS_NOT_SUCCESSFUL_PLEASE_TRY_AGAIN_LATER("settings.operation_was_not_successfull"),
    ORDER_FOR("movies.order_for"), // Order for
    ORDER_HAS_BEEN_CANCELLED("general.order_cancelled"), // Order has been cancelled
    ORDER_PAYMENT_IS_IN_PROCESS("general.order_in_process"), // Order payment is in process
    ORIGINAL("general.original"), // Original
    OTHER_PARAMETER_COUNT_IS_INCORRECT("general.error_other_parameter_is_incorrect"), // OTHER_PARAMETER_COUNT_IS_INCORRECT
    PAIR("sign_in.action_pair"), // Pair
    /**
     * The sample "1m2s" shows the remaining time as minutes plus seconds, for example 62 seconds
     * shown as 1m2s.
     */
    PAIRING_CODE_WILL_BE_RENEWED_IN_1S2S("sign_in.pairing_code_will_be_renewed"), // Pairing code will be renewed in 1m2s
    PAIRING_CODE_IS_NOT_CORRECT_PLEASE_ENTER_CORRECT_ONE("sign_in.pairing_code_is_not_correct"), // Pairing code is not correct, please enter correct one.
    PAUSE("player.action_pause"), // Pause
    PICTURE_IN_PICTURE("player.action_picture_in_picture"), // picture-in-picture
    PIN("pin.hint"), // PIN
    PIN_NOT_SET("toast.pin_is_not_set"), // You have not set pin yet.
    PLAY("player.action_play"), // Play
    PLAY_LIVE("player.action_play_live"), // Play live
    PLAY_ONLY_OVER_WIFI("settings.play_only_via_wifi"),
    PLAY_SHARED_CONTENT("general.play_shared_content"),
    PLAY_TRAILER("detail.action_play_trailer"), // Play trailer
    PLAYBACK("general.playback"), // Playback
    RECORDING_CAPACITY_EXCEEDED("general.recording_capacity_exceeded"), // RECORDING_CAPACITY_EXCEEDED
    PLAYBACK_IS_CURRENTLY_UNAVAILABLE_CHECK_YOUR_ACTIVE_SERVICES_S("general.playback_unavailable_check_services"), // Playback is currently unavailable. Check your active services on [APP_NAME].
    PLAYBACK_UNAVAILABLE("general.playback_unavailable"), // Playback unavailable
    PLAYBACK_WAS_AUTOMATICALLY_STOPPED_PRESS_OK_TO_CONTINUE("general.playback_automatically_stopped"),
    PLAYBACK_WILL_BE_AUTOMATICALLY_STOPPED_IN("general.playback_will_be_automatically_stopped"), // Playback will be automatically stopped in:
    PLEASE_WAIT("general.please_wait"), // Please wait
    PLEASE_WAIT_CONNECTING_TO_SERVICE_S("sign_in.please_wait_connecting_to_service"), // Please wait, connecting to [APP_NAME] service.
    PLEASE_FINISH_YOUR_REGISTRATION("sign_in.please_finish_your_registration"), // Please finish your registration.
    PRESS_ANY_KEY_TO_CONTINUE("player.press_any_key_to_continue"), // Press any key to continue
    PRIVACY_POLICY("general.privacy_policy"), // Privacy policy
    PROCESSING("general.processing"), // Processing
    PROCESSING_OF_PAYMENTS_VIA("general.processing_payment_via"), // Processing of payments via
    PROGRAM_DOES_NOT_EXISTS("general.error_program_does_not_exists"), // Program does not exists
    PROLONG_ALL("detail.action_prolong_all"), // Prolong All
    PROVIDED_DRM_SYSTEM_IS_NOT_SUPPORTED_ON_THE_DEVICE("general.error_drm_not_supported_on_device"), // Provided DRM system is not supported on the device.
    PROVIDED_EMAIL_IS_ALREADY_REGISTERED_PLEASE_ENTER_ANOTHER_EMAIL("general.error_email_already_registered"), // Provided email is already registered, please enter another email.
    PROVIDED_EMAIL_IS_NOT_VALID("general.error_email_not_valid"), // Provided email is not valid.
    PURCHASE("detail.action_purchase"), // Purchase
    QUIT("general.action_quit"), // Quit
    RADIO("menu.radio"), // Radio
    RECORD("player.action_record"), // Record
    RECORD_DETAIL("detail.action_record_event"), // Record this
    RECORD_EPISODE("detail.action_record_episode"), // Record episode
    RECORD_SERIES("detail.action_record_series"), // Record series
    RECORDED("detail.recorded"), // Recorded
    RECORDINGS("menu.recordings"), // Recordings
    RED("settings.red"), // Red
    REDEEM_YOUR_TV_VOUCHER_CARD_USING_YOUR_DEVICES_CAMERA("general.redeem_voucher_using_camera"), // Redeem your TV voucher card using your devices’ camera.
    REGISTRATION_IN_PARTNER_NETWORK_IS_NOT_ALLOWED("general.error_registration_partner_now_allowed"),
    REMOTE_CONTROL_BUTTONS("general.remote_control_buttons"), // Remote control buttons
    REMOVE("detail.action_remove_event"), // Remove this
    RESET_SETTINGS("settings.action_reset_settings"), // Reset settings
    RESET_TO_DEFAULT("general.action_reset_to_default_value"),
    RESTART_REQUIRED("settings.restart_required"), // This setting requires app to restart.
    RESTRICTED_CHANNELS_UNLOCKED("pin.restricted_channels_unlocked"),
    DISCARD("general.action_discard"), // Discard
    RETURN("general.action_return"), // Return
    SATURDAY_SHORTCUT("general.saturday_shortcut"), // Sat ~ Saturday short
    SAVE("general.action_save"), // Save
    UNPAIR("general.action_unpair"), // Unpair
    SAVE_CHANGES("settings.save_changes"), // Save changes
    SAVE_CHANNEL_LIST("settings.save_channel_list"), // Save channel list
    SCAN_VOUCHER_QR_CODE("general.voucher_scan_qr_code"), // Scan the voucher’s QR Code
    SCREEN_LOCK("player.screen_lock"), // Screen lock
    SCREEN_ORIENTATION("settings.screen_orientation"), // Screen orientation
    SCREENWRITERS("detail.screenwriters"), // Screenwriters
    SEASONS_D("detail.season"), // Season
    SELECT_DATE("tv_program.select_date"), // Select date
    SEMITRANSPARENT("settings.semi_transparent"), // Semitransparent
    SEND_DATA("general.action_send_data"), // Send data
    SENDING_ACTIVATION_EMAIL("sign_in.sending_activation_mail"), // sending_activation_mail
    SEPTEMBER("general.september"), // September
    SERIES("recordings.series"), // Series
    SETTINGS("menu.settings"), // Settings
    ADD_DEVICE("settings.add_device"), // Add device
    SHOW_ALL("movies.action_show_all"), // Show all
    SHOW_ONLY_RECORDED("recordings.show_only_recorded"), // Show only recorded
    SHOW_CHANNELS_IN_GRID("settings.show_channels_in_grid"), // Show channels in grid
    SHOW_UNAVAILABLE_CHANNELS("settings.unavailable_channels"), // Show unavailable channels
    SIGN_IN("sign_in.action_sign_in"), // Sign in
    SIGNING_IN("sign_in.signing_in"), // Signing in
    SLOVAK("general.slovak"), // Slovak
    SMALL("settings.small"), // Small
    SOMETHING_WENT_WRONG_WE_ARE_TERRIBLY_SORRY("general.error_something_went_wrong"), // Something went wrong, we\'re terribly sorry...
    SORT_CHANNELS("settings.sort_channels_and_radio"), // Sort channels
    SORT_RADIO_CHANNELS("settings.sort_radio_channels"),
    SORT_TV_CHANNELS("settings.sort_tv_channels"),
    SOURCE_OF_THE_RECORDING_WAS_NOT_FOUND("general.error_source_recording_not_found"), // Source of the recording was not found.
    SPANISH("general.spanish"), // Spanish
    PLAY_START_OVER("player.action_start_over"), // Start over
    STOP("player.action_stop"), // Stop
    STOP_RECORDING("detail.action_stop_recording"), // Stop recording
    STREAM_QUALITY_ON_MOBILE_DATA("settings.stream_quality_mobile_data"), // Stream quality on mobile data
    STREAM_QUALITY_ON_WIFI("settings.stream_quality_wifi"), // Stream quality on Wi-Fi
    STREAM_QUALITY_THROUGH_CHROMECAST("settings.stream_quality_chromecast"), // Stream quality through chromecast
    SUBTITLE_POSITION("settings.subtitle_position"), // Subtitle position
    SUBTITLES("genera.subtitles"), // Subtitles
    SUCCESSFULLY_ACTIVATED("general.voucher_successfully_activated"), // Successfully activated
    SUNDAY_SHORTCUT("general.sunday_shortcut"), // Sun ~ Sunday short
    TELEVISION("menu.television"), // Television
    TEXT_COLOR("settings.text_color"), // Text color
    TEXT_SIZE("settings.text_size"), // Text size
    THURSDAY_SHORTCUT("general.thursday_shortcut"), // Thu ~ Thursday short
    THE_APP_WILL_BE_RESTARTED("settings.app_will_be_restarted"),
    DEVICE_CANNOT_BE_PAIRED_INSIDE_THIS_NETWORK("error.device_cannot_be_paired_inside_this_network"), // This device cannot be paired from within this network.
    THE_DEVICE_WAS_NOT_REGISTERED_TO_A_DRM_SYSTEM("general.device_was_not_registered_to_drm_system"), // The device was not registered to a DRM system.
    THE_MOVIE("movies.the_movie"), // The movie
    THE_ORDERED_SERVICES_JUST_HAVE_BEEN_ACTIVATED("movies.ordered_services_have_been_activated"), // The ordered services just have been activated
    THIS_DEVICE_IS_DISABLED("sign_in.this_device_is_disabled"), // This device is disabled!
    THIS_DEVICE_WILL_NO_LONGER_RECEIVE_UPDATES_OF_OUR_APPLICATION("general.device_will_no_longer_receive_updates"), // This device will no longer receive updates of our application.
    THIS_PLATFORM_IS_NOT_SUPPORTED_ON_THE_GIVEN_DEVICE_TYPE("general.this_is_not_supported_on_given_device_type"), // This platform is not supported on the given device type.
    THIS_PRODUCT_CANNOT_BE_BOUGHT("movies.this_product_cannot_be_bought"), // This product cannot be bought
    THIS_PROGRAM_CANNOT_BE_PLAYED_FROM_A_RECORDING("error.this_program_cannot_be_played_from_recording"), // This program cannot be played from a recording.
    THIS_PROGRAM_IS_NOT_PURCHASED("general.this_program_is_not_purchased"), // This program is not purchased.
    THIS_VERSION_IS_NO_LONGER_SUPPORTED_PLEASE_UPDATE("sign_in.this_version_is_no_longer_supported"), // This version is no longer supported, please update.
    TO_EXIT_APPLICATION_PRESS_BACK_AGAIN("general.exit_press_back_again"), // To exit application please press back again...
    TO_REACTIVATE_THIS_DEVICE_PLEASE_VISIT_S("sign_in.reactivate_this_device"), // To reactivate this device, please visit [URL].
    TODAY("general.today"), // Today
    TOMORROW("general.tomorrow"), // Tomorrow
    TOO_MANY_PIN_ENTRY_ATTEMPTS_WERE_MADE("general.error_too_many_pin_attempts"), // Too many pin entry attempts were made.
    TOO_MANY_RULES_CREATED("general.error_too_many_rules_created"), // Too many rules created.
    TOP("settings.top"), // Top
    TOP_SHOWS("general.top_shows"), // Top shows
    TRANSPARENT("settings.transparent"), // Transparent
    TUESDAY_SHORTCUT("general.tuesday_shortcut"), // Tue ~ Tuesday short
    TV_GUIDE("menu.tv_guide"), // TV guide
    CANNOT_PROVIDE_SERVICE_IN_YOUR_COUNTRY("error.cannot_provide_service_in_your_country"), // CANNOT_PROVIDE_SERVICE_IN_YOUR_COUNTRY
    UNFORTUNATELY_YOUR_DEVICE_DOES_NOT_SUPPORT_PICTURE_IN_PICTURE_MODE("general.error_missing_picture_in_picture"), // Unfortunately, your device does not support picture-in-picture mode
    UNKNOWN("general.unknown"), // Unknown
    UNKNOWN_ALL_RECORDINGS("general.error_unknown_all_recordings"), // Unknown all recordings.
    UNKNOWN_PERIOD("general.voucher_unknown_period"), // Unknown period
    /**
     * The [APP_NAME] slot appears in a long confirmation text and must be filled before display.
     */
    UNPAIR_FROM_ACCOUNT_S("sign_in.unpair_from_account"), // This device will be unlinked from [APP_NAME] account setup and device pairing. You may pair it again using your account credentials.
    UPDATE("sign_in.action_update"), // Update
    URL_WAS_RESET("general.url_was_reset"), // Url was reset.
    URL_SAVED("general.url_was_saved"),
    USE_A_CAMERA("general.voucher_use_a_camera"), // Use a camera
    USE_THESE_BUTTONS_TO_CONTROL_THE_APP("general.use_these_buttons_to_control_app"), // Use these buttons to control the app
    USE_YOUR_TV_APP_TO_THE_FULLEST("general.use_your_tv_app_to_fullest"), // Use your TV app to the fullest
    USER("general.user"), // User
    USER_ACCOUNT_IS_NOT_ACTIVATED("general.error_user_account_not_activated"),
    USER_CANCELED_SYNC("general.user_cancelled_sync"), // User cancelled sync
    VERSION("general.version"), // version
    VERTICAL_PORTRAIT("settings.vertical"), // Vertical portrait
    VIDEO("settings.video"), // Video
    VIDEO_FORMAT("settings.video_format"), // Video format
    VIDEO_QUALITY("settings.video_quality"), // Video quality
    SETTINGS_GENERAL("settings.general"), // General
    VOUCHER("menu.voucher"), // Voucher
    VOUCHER_CANNOT_BE_ACTIVATED_IN_THIS_COUNTRY("settings.voucher_cannot_be_activated_country"), // VOUCHER_CANNOT_BE_ACTIVATED_IN_THIS_COUNTRY
    VOUCHER_CANNOT_BE_ACTIVATED_THIS_WAY("settings.voucher_cannot_be_activated_this_way"), // VOUCHER_CANNOT_BE_ACTIVATED_THIS_WAY
    VOUCHER_COULD_NOT_BE_ACTIVATED("settings.voucher_could_not_be_activated"), // VOUCHER_COULD_NOT_BE_ACTIVATED
    VOUCHER_HAS_ALREADY_BEEN_USED("settings.voucher_used"), // VOUCHER_HAS_ALREADY_BEEN_USED
    VOUCHER_HAS_EXPIRED("settings.voucher_expired"), // VOUCHER_HAS_EXPIRED
    VOUCHER_HAS_NOT_BEEN_PUBLISHED_YET("general.voucher_has_not_been_published_yet"), // Voucher has not been published yet.
    WARNING("general.warning"), // Warning
    WEDNESDAY_SHORTCUT("general.wednesday_shortcut"), // Wed ~ Wednesday short
    WE_ARE_NOW_PROCESSING_YOUR_REQUEST_PLEASE_WAIT("sign_in.processing_request"), // We are now processing your request, please wait.
    WE_ARE_SETTING_UP_CHANNELS_AND_PROGRAMS("general.setting_up_channel_and_programs"), // We are setting up channels and programs.
    WE_ARE_SORRY_BUT_YOU_HAVE_ALREADY_LOGGED_IN_MAXIMUM_NUMBER_OF_DEVICES("general.error_maximum_smart_tv_devices_reached"), // We are sorry but you have already logged in maximum number of smart TV devices.
    WHITE("settings.white"), // White
    WRONG_PIN("general.wrong_pin"), // Wrong pin
    XXL("settings.xxl"), // XXL
    YELLOW("settings.yellow"), // Yellow
    YES("general.action_yes"), // Yes
    YESTERDAY("general.yesterday"), // yesterday
    YOU_ARE_NOT_IN_A_PARTNER_NETWORK("player.you_are_not_in_partner_network"),
    YOU_CANT_PLAY_THIS_PROGRAM("general.you_cant_play_this_program"), // You can't play this program
    /**
     * Unlike the other samples, this placeholder uses braces ({APP_NAME}) rather than square
     * brackets.
     */
    YOU_HAVE_A_S_ACCOUNT("sign_in.you_have_a_account"), // You have a {APP_NAME} account?
    YOU_HAVE_MOBILE_DATA_ENABLED_ADDITIONAL_CARRIER_CHARGES_MAY_APPLY("general.you_have_mobile_data_enabled"), // You have mobile data enabled. Additional carrier charges may apply.
    YOU_HAVE_TOO_MANY_DEVICES_LRU("general.too_many_devices_confirm_unpairing"), // Too many devices. Confirm unpairing of least recently used device.
    YOU_MUST_ENTER_VOUCHER_CODE("general.voucher.enter_code"), // You must enter voucher code.
    YOU_HAVE_BEEN_LOGGED_OUT("error.you_have_been_logged_out"), // You have been logged out
    YOUR_DEVICE_TYPE_IS_INVALID("general.error_device_type_invalid"), // Your device type is invalid.
    NOT_AVAILABLE_VOD("general.available_in_higher_packages"), // This title is available in higher packages or for purchase
    ENGLISH("general.english"), // English
    MOVIES_VOD("menu.movies"), // Movies
    MORE_INFO("general.action_more_information"), // More information
    DURATION("general.duration"), // duration
    DEVICE("settings.devices"), // device
    SUBTITLES_AND_AUDIO("player.subtitles_and_audio"),
    NOT_ENOUGH_SPACE_RECORDINGS("general.error_not_enough_space_for_recordings"),
    POLISH("general.polish"), // polish
    ORDER_STATUS("general.order_status"), // order_status
    ORDER_HAS_BEEN_PAID("general.order_has_been_paid"), // order_has_been_paid
    PACKAGE("general.package"),
    PREVIOUS("player.action_previous"), // player_previous
    RESEND_ACTIVATION_MAIL("general.action_resend_activation_email"), // RESEND_ACTIVATION_MAIL
    REMOVE_FROM_FAVORITES("detail.action_remove_from_favorites"), // REMOVE_FROM_FAVORITES
    PROLONG("detail.action_prolong"), // PROLONG
    PASSWORD_SETTINGS("settings.password"), // PASSWORD_SETTINGS
    SIGNED_USER("settings.sign_in_to_your_account_at"),
    MINUTES_PLURAL("general.minutes_full"), // MINUTES_PLURAL
    MONTHS_PLURAL("general.months_full"), // MONTHS_PLURAL
    NO_RESULTS("general.no_results"), // NO_RESULTS
    CREATE_PROFILE("settings.profile_create"), // CREATE_PROFILE
    CREATE_PROFILE_ACTION("settings.action_profile_create"), // CREATE_PROFILE_ACTION
    EDIT_PROFILE("settings.edit_profile"), // EDIT_PROFILE
    DELETE_PROFILE_TITLE("settings.delete_profile"), // DELETE_PROFILE_TITLE
    DELETE_PROFILE_ACTION("settings.action_delete_profile"), // DELETE_PROFILE_ACTION
    NEW_PROFILE_ACTION("settings.action_new_profile"), // NEW_PROFILE_ACTION
    KEEP_PROFILE_ACTION("settings.action_keep_profile"), // KEEP_PROFILE_ACTION
    PROFILE_DELETED_MESSAGE("settings.profile_deleted"), // PROFILE_DELETED_MESSAGE
    CHOOSE_YOUR_ICON("settings.profile_choose_icon"), // CHOOSE_YOUR_ICON
    PROFILE_NAME_MUST_BE_FILLED("settings.profile_name_must_be_filled"), // PROFILE_NAME_MUST_BE_FILLED
    PROFILE_NAME("settings.profile_name"), // PROFILE_NAME
    RECORDINGS_ALL("recordings.all"), // recordings_all
    RECORDINGS_SHOWS("recordings.shows"), // recordings_shows
    PROFILE_TYPE("settings.profile_type"), // PROFILE_TYPE
    VAST_AD_PLAYING("player.ad_playing"), // VAST_AD_PLAYING
    SIGN_OUT("settings.action_sign_out"), // SIGN_OUT
    AD_FOLLOWS("player.ad_follows"),
    YOU_CAN_SEEK_FREELY("player.you_can_seek_freely"),
    VAST_SKIP_AD("player.skip_ad"), // VAST_SKIP_AD
    VAST_SKIP_AD_IN("player.action_skip_ad_in"), // VAST_SKIP_AD_IN
    SKIP("general.action_skip"),
    PROFILES_OVER_LIMIT("settings.profiles_over_limit"), // PROFILES_OVER_LIMIT
    OPEN_RADIO_LIST("player.open_radio_list"), // OPEN_RADIO_LIST
    PAIR_WITH_FACEBOOK("sign_in.action_pair_with_facebook"), // PAIR_WITH_FACEBOOK,
    PAIR_WITH_GOOGLE("sign_in.action_pair_with_google"), // PAIR_WITH_GOOGLE,
    BACK_TO_STREAM("menu.action_back_to_stream"), // BACK_TO_STREAM
    MORE_LOGIN_OPTIONS("sign_in.action_more_login_options"), // MORE_LOGIN_OPTIONS
    PAIR_NOW_WITH_LINK("sign_in.action_pair_now_with_link"), // PAIR_NOW_WITH_LINK
    UNAVAILABLE("general.unavailable"), // UNAVAILABLE
    LAST_PLAYED("homescreen.continue_watching.last_played"), // LAST_PLAYED
    REQUIRED_UPDATE("welcome.required_update"), // REQUIRED UPDATE
    SEARCH("menu.search"), // SEARCH
    EXIT("menu.exit"), // EXIT
    EXIT_APP("menu.exit_application"), // EXIT_APP
    NOT_NOW("welcome.action_not_now"), // NOT_NOW
    NEW_UPDATE("welcome.new_update"), // DOWNLOAD_NOW
    RESTRICTED_CHANNELS_LOCKED("general.restricted_channels_locked"), // RESTRICTED_CHANNELS_LOCKED
    HOUR_SHORTCUT("general.hours_shortcut"), // HOUR_SHORTCUT
    PROFILE_IMAGE_MUST_BE_PICKED("settings.profile_image_must_be_picked"), // PROFILE_IMAGE_MUST_BE_PICKED
    PROFILE_TYPE_MUST_BE_PICKED("settings.profile_type_must_be_picked"), // PROFILE_TYPE_MUST_BE_PICKED
    PASSWORD_MUST_BE_FILLED("sign_in.password_must_be_filled"), // PASSWORD_MUST_BE_FILLED
    UPDATE_IS_REQUIRED_WOULD_YOU_LIKE_DOWNLOAD("welcome.update_required"), // UPDATE_IS_REQUIRED_WOULD_YOU_LIKE_DOWNLOAD
    ADVERTISEMENT_CURRENT_AD("player.current_client_ad"), // ADVERTISEMENT_CURRENT_AD
    LOGIN_MUST_BE_FILLED("sign_in.login_must_be_filled"), // LOGIN_MUST_BE_FILLED
    NEWER_VERSION_AVAILABLE_WOULD_YOU_LIKE_DOWNLOAD("welcome.newer_version_available"), // NEWER_VERSION_AVAILABLE_WOULD_YOU_LIKE_DOWNLOAD
    LOGIN_ACCOUNT_ASSIGNED_DIFFERENT("sign_in.account_assigned_to_different_account"), // LOGIN_ACCOUNT_ASSIGNED_DIFFERENT
    AUTH_NOT_LOGGED("general.inactivity_logging_out"), // AUTH_NOT_LOGGED
    DO_YOU_REALLY_WANT_TO_EXIT_APP("general.do_you_really_exit_app"), // DO_YOU_REALLY_WANT_TO_EXIT_APP
    DO_YOU_REALLY_WANT_TO_DELETE_PROFILE("settings.do_you_really_delete_profile"), // DO_YOU_REALLY_WANT_TO_DELETE_PROFILE
    ERROR_DURING_LOGIN("general.error_during_login"), // ERROR_DURING_LOGIN
    PROFILE_OTHER_SETTINGS_IN_BROWSER("settings.profile_other_settings"), // PROFILE_OTHER_SETTINGS_IN_BROWSER
    FOR_PAIR_VISIT_ENTER_CODE("sign_in.visit_to_pair"), // FOR_PAIR_VISIT_ENTER_CODE
    FOR_PAIR_VISIT_ENTER_CODE_ALTERNATIVE("sign_in.visit_to_pair_alternative"), // FOR_PAIR_VISIT_ENTER_CODE_ALTERNATIVE
    VAST_VISIT_AD_WEB("player.action_visit_ad_web"), // VAST_VISIT_AD_WEB
    PAIRING("sign_in.pairing"), // PAIRING
    CHOOSE_PROFILE("settings.pick_profile"), // CHOOSE_PROFILE
    SETTINGS_PROFILE_PICK_ICON("settings.profile_pick_icon"), // SETTINGS_PROFILE_PICK_ICON
    FORGOTTEN_PASSWORD("sign_in.action_forgotten_password"), // FORGOTTEN_PASSWORD
    COMPLETE_PROFILE("settings.action_profile_complete"), // COMPLETE_PROFILE
    PROFILE_CHOOSE_CHANNELS("settings.profile_choose_your_channels"), // PROFILE_CHOOSE_CHANNELS
    PROFILES("general.profiles"), // PROFILES
    RECORDINGS_WERE_PROLONGED("recordings.all_prolonged"), // RECORDINGS_WERE_PROLONGED
    SERIES_WAS_RECORDED("recordings.series_recorded"), // SERIES_WAS_RECORDED
    RECORDING_WAS_STOPPED("recordings.stopped"), // RECORDING_WAS_STOPPED
    DELETED_SUCCESSFULLY("recordings.deleted_success"), // DELETED_SUCCESSFULLY
    DELETED_SUCCESSFULLY_RECORDING_STOPPED("recordings.stopped_deleted"), // DELETED_SUCCESSFULLY_RECORDING_STOPPED
    RECORDINGS_AVAILABLE_CAPACITY("recordings.available_capacity"), // RECORDINGS_AVAILABLE_CAPACITY
    RECORDINGS_NO_RECORDED_SERIES_EPISODES("recordings.no_recorded_series_episodes"), // RECORDINGS_NO_RECORDED_SERIES_EPISODES
    RECORDINGS_LAST_CHANCE("recordings.last_chance"), // RECORDINGS_LAST_CHANCE
    RECORDINGS_LAST_CHANCE_UNTIL("recordings.last_chance_until"), // RECORDING_LAST_CHANGE_UNTIL
    NO_EPG_INFO("player.local_epg.no_epg_info"), // NO_EPG_INFO
    NO_EPG_INFO_QUEUE("player.local_epg.no_epg_info_queue"), // NO_EPG_INFO_QUEUE
    CHANGE_API_WARNING("sign_in.change_api_warning"), // CHANGE_API_WARNING
    CURRENT_API_URL("sign_in.current_api"), // CURRENT_API
    DEFAULT_VALUE("general.action_default_value"), // DEFAULT_VALUE
    USERNAME_EMAIL("sign_in.username_email"), // USERNAME_EMAIL
    PASSWORD_LOGIN("sign_in.password"),// PASSWORD_LOGIN
    PAIR_YOUR_DEVICE("sign_in.action_pair_your_device"),
    QR_CODE_INSTRUCTIONS("sign_in.scan_qr_code"), // QR_CODE_INSTRUCTIONS
    OR("general.or"), // OR
    PAIRED_DEVICES_LIMIT_REACHED("error.limit_of_paired_devices_reached_headline"), // PAIRED_DEVICES_LIMIT_REACHED
    PAIRED_DEVICES_LIMIT_REACHED_DESCRIPTION("pairing.unpair_device_to_continue"),
    CHANGE_REGISTRATION_EMAIL("sign_in.change_registration_email"), // CHANGE_REGISTRATION_EMAIL
    CHECKING("general.checking"), // CHECKING
    CONFIRM("general.action_confirm"), // CONFIRM
    ERROR_CHANGING_EMAIL("error.changing_email"), // ERROR_CHANGING_EMAIL
    ERROR_SENDING_ACTIVATION_LINK("error.sending_activation_link"), // ERROR_SENDING_ACTIVATION_LINK
    ERROR_NO_LONGER_PAIRED("error.you_are_no_longer_paired"), // ERROR_NO_LONGER_PAIRED
    NEW_EMAIL_ADDRESS("sign_in.new_email_address"), // NEW_EMAIL_ADDRESS
    LOGIN_UNSUCCESSFUL_TITLE("sign_in.login_unsuccessful"), // LOGIN_UNSUCCESSFUL
    PAIRING_CODE_EXPIRED_TITLE("sign_in.pairing_code_expired"), // PAIRING_CODE_EXPIRED_TITLE
    PAIRING_CODE_EXPIRED_MESSAGE("sign_in.pair_using_new_code"), // PAIRING_CODE_EXPIRED_MESSAGE
    LOGIN_WELCOME_BOTTOM_TEXT("sign_in.dont_have_account"), // LOGIN_WELCOME_BOTTOM_TEXT
    EDIT_PROFILE_BUTTON("settings.action_edit_profile"), // EDIT_PROFILE_BUTTON
    SEARCH_INSTRUCTIONS("search.search_instructions"), // SEARCH_INSTRUCTIONS
    SEARCH_CLEAR_SEARCH_HISTORY("search.action_clear_search_history"), // SEARCH_CLEAR_SEARCH_HISTORY
    SEARCH_FIELD_HINT("search.search_field_placeholder"), // SEARCH_FIELD_HINT
    SEARCH_VOICE_SEARCH_DEFAULT("search.action_voice_search"), // SEARCH_VOICE_SEARCH_DEFAULT
    SEARCH_VOICE_SEARCH_ACTIVE("search.action_voice_search_active"), // SEARCH_VOICE_SEARCH_ACTIVE
    CHANNELS("search.category_channels"), // CHANNELS
    SEARCH_NO_RESULTS("search.no_results"), // SEARCH_NO_RESULTS
    CLOSE_ALL_OPENED_DETAILS("detail.action_close_all_details"), // CLOSE_ALL_OPENED_DETAILS
    SEASONS_COUNT_PLURAL("general.seasons"), // SEASONS_COUNT_PLURAL
    SCAN_QR_CODE("general.scan_qr_code"), // SCAN_QR_CODE
    ZOOM_QR_CODE("general.action_zoom_qr_code"), // ZOOM_QR_CODE
    NOTIFICATIONS_TITLE("notifications.headline"), // NOTIFICATIONS_TITLE
    CLOSE("general.action_close"), // CLOSE
    DISPLAY_MESSAGE("general.action_display_message"), // DISPLAY_MESSAGE
    NOTIFICATIONS("menu.notifications"), // NOTIFICATIONS
    PICTURE_CANNOT_BE_LOADED("general.picture_cannot_be_retrieved"), // PICTURE_CANNOT_BE_LOADED
    NO_NOTIFICATIONS("notifications.no_notifications"), // NO NOTIFICATIONS
    ERROR_BAD_PASSWORD("error.incorrect_password"), // ERROR_BAD_PASSWORD
    SEND_TO_MAIL("general.action_send_to_mail"), // SEND_TO_MAIL
    ENTER_THE_PASSWORD_TITLE("general.enter_password_to_your_account"), // ENTER_THE_PASSWORD_TITLE
    ENTER_THE_PASSWORD_ACTION("general.action_enter_the_password"), // ENTER_THE_PASSWORD_ACTION
    GO_TO_WEBSITE("general.action_go_to_website"), // GO_TO_WEBSITE
    SET_PIN_NOW("pin.action_set_pin_now"), // SET_PIN_NOW
    TURN_OFF_PARENT_LOCK_TITLE("settings.turn_off_parent_lock_headline"), // TURN_OFF_PARENT_LOCK_TITLE
    TURN_OFF_PARENT_LOCK_DESCRIPTION("settings.turn_off_parent_lock_description"), // TURN_OFF_PARENT_LOCK_DESCRIPTION
    TURN_OFF("general.action_turn_off"), // TURN_OFF
    LOCK_CHILD_PROFILE_TITLE("settings.lock_children_profile_headline"), // LOCK_CHILD_PROFILE_TITLE
    LOCK_CHILD_PROFILE_DESCRIPTION("settings.lock_children_profile_description"), // LOCK_CHILD_PROFILE_DESCRIPTION
    PIN_NOT_SET_TITLE("pin.you_have_to_set_pin"), // PIN_NOT_SET_TITLE
    SET_PIN_TITLE("pin.action_set_pin"), // SET_PIN_TITLE
    SET_PARENTAL_PIN_TITLE("pin.set_parental_pin"), // SET_PARENTAL_PIN_TITLE
    SET_PARENTAL_PIN_DESCRIPTION("pin.missing_pin"), // SET_PARENTAL_PIN_DESCRIPTION
    CHOOSE_YOUR_CHILD_PIN("pin.choose_parental_pin"), // CHOOSE_PARENTAL_PIN
    YOU_HAVE_TO_ENTER_PARENTAL_PIN_TITLE("pin.you_have_to_enter_parental_pin"), // YOU_HAVE_TO_ENTER_PARENTAL_PIN_TITLE
    YOU_HAVE_TO_ENTER_PARENTAL_PIN_DESCRIPTION("pin.enter_parental_pin"), // YOU_HAVE_TO_ENTER_PARENTAL_PIN_DESCRIPTION
    FORGOTTEN_PIN_QUESTION("pin.action_forgotten_pin"), // FORGOTTEN_PIN_QUESTION
    FORGOTTEN_PIN_TITLE("pin.forgotten_pin"), // FORGOTTEN_PIN_TITLE
    FORGOTTEN_PIN_SELECT_METHOD("pin.choose_the_way_to_reset_pin"), // FORGOTTEN_PIN_SELECT_METHOD
    BACK("general.back"), // BACK
    BACK_TO_ENTERING_PIN("pin.action_back_to_entering_pin"), // BACK_TO_ENTERING_PIN
    LOGIN_WELCOME_MESSAGE("welcome.fallback_message"), // LOGIN_WELCOME_MESSAGE
    OPEN_LINK("general.action_open_link"), // OPEN_LINK
    NO_NOTIFICATION_PERMISSIONS("general.allow_notifications_in_settings"), // NO_NOTIFICATION_PERMISSIONS
    NOTIFICATION_SCHEDULED("detail.notification_scheduled"), // NOTIFICATION_SCHEDULED
    NOTIFICATION_CANCELLED("detail.notification_cancelled"), // NOTIFICATION_CANCELLED
    LIVE("epg.live"), // LIVE
    INFORMATION("sign_in.action_information"), // INFORMATION
    SIGN_IN_LINK_ACCOUNT("sign_in.sign_in_to_link_profile"), // SIGN_IN_LINK_ACCOUNT
    NOT_LINKED_YET("sign_in.your_profile_is_not_linked_to_any_accout"), // NOT_LINKED_YET
    RESTART_APPLICATION("settings.restart_application"), // RESTART_APPLICATION
    VIDEO_AUDIO("settings.video_audio"), // VIDEO_AUDIO
    MONDAY("general.monday"), // MONDAY
    TUESDAY("general.tuesday"), // TUESDAY
    WEDNESDAY("general.wednesday"), // WEDNESDAY
    THURSDAY("general.thursday"), // THURSDAY
    FRIDAY("general.friday"), // FRIDAY
    SATURDAY("general.saturday"), // SATURDAY
    SUNDAY("general.sunday"), // SUNDAY
    PAIRING_OPTIONS("pairing.pairing_options"), // PAIRING_OPTIONS
    PAIRING_ENTER_PAIRING_CODE("pairing.enter_pairing_code"), // PAIRING_ENTER_PAIRING_CODE
    USE_CAMERA_SCAN_QR_CODE("general.use_camera_to_scan_qr_code"), // USE_CAMERA_SCAN_QR_CODE
    SCAN_QR_CODE_ACTION("general.action_scan_qr_code"), // SCAN_QR_CODE_ACTION
    NAME_NEWLY_PAIRED_DEVICE("pairing.name_device_headline"), // NAME_NEWLY_PAIRED_DEVICE
    NEWLY_PAIRED_DEVICE_NAME_PLACEHOLDER("pairing.name_device_placeholder"), // NEWLY_PAIRED_DEVICE_NAME_PLACEHOLDER
    LOADING_PAIRED_SUCCESS("success_message.device_sucessfully_paired"), // LOADING_PAIRED_SUCCESS
    DEVICE_NOT_ALLOWED("general.device_not_allowed"), // DEVICE_NOT_ALLOWED
    GO_TO_SHOP("general.action_go_to_shop"), // GO_TO_SHOP,
    FIND_QR_CODE("general.find_qr_code"), // FIND_QR_CODE
    CAMERA_NOT_ALLOWED("general.camera_not_allowed_headline"), // CAMERA_NOT_ALLOWED
    GO_TO_SETTINGS("general.action_go_to_settings"), // GO_TO_SETTINGS
    CAMERA_NOT_ALLOWED_DESCRIPTION("general.camera_not_allowed_description"), // CAMERA_NOT_ALLOWED_DESCRIPTION
    EPISODE_PREFIX("detail.episode_prefix"), // EPISODE_PREFIX
    SEASON_PREFIX("general.season_prefix"), // SEASON_PREFIX
    PAIRING_UNPAIR_DEVICE_DESCRIPTION("pairing.unpair_device_description"), // PAIRING_UNPAIR_DEVICE_DESCRIPTION
    PAIRING_UNPAIR_DEVICE_TITLE("pairing.unpair_device_headline"), // PAIRING_UNPAIR_DEVICE_TITLE
    UNPAIR_FAILED_MESSAGE("warning_message.unpairing_failed"), // UNPAIR_FAILED_MESSAGE
    LAST_LOGGED_IN("general.last_logged_in"), // LAST_LOGGED_IN
    DISPLAY_MODE("channel_list.display_mode"), // DISPLAY_MODE
    SETTINGS_DISABLE_ANIMATIONS_TITLE("settings.disable_animations_headline"), // SETTINGS_DISABLE_ANIMATIONS_TITLE
    SETTINGS_DISABLE_ANIMATIONS_DESCRIPTION("settings.disable_animations_description"), // SETTINGS_DISABLE_ANIMATIONS_DESCRIPTION
    RATE_APP_HEADLINE("general.rate_the_app_headline"), // RATE_APP_HEADLINE
    RATE_APP_DESCRIPTION("general.rate_the_app_description"), // RATE_APP_DESCRIPTION
    RATE_APP_GREAT("general.action_its_great"), // RATE_APP_GREAT
    RATE_APP_NOT_GREAT("general.action_i_dont_like_it"), // RATE_APP_NOT_GREAT
    RATE_APP_ASK_LATER("general.action_ask_me_later"), // RATE_APP_ASK_LATER
    RATE_APP_NEVER_ASK("general.action_dont_ask_again"), // RATE_APP_NEVER_ASK
    RATE_APP_NOT_GREAT_HEADLINE("general.rate_the_app_not_good_headline"), // RATE_APP_NOT_GREAT_HEADLINE
    RATE_APP_NOT_GREAT_DESCRIPTION("general.rate_the_app_not_good_description"), // RATE_APP_NOT_GREAT_DESCRIPTION
    NOTIFICATIONS_SHEET_TITLE("settings.notifications_popup_headline"), // NOTIFICATIONS_SHEET_TITLE
    NOTIFICATIONS_SHEET_DESCRIPTION_SINGLE("settings.notifications_popup_description"), // NOTIFICATIONS_SHEET_DESCRIPTION
    NOTIFICATIONS_SHEET_DESCRIPTION_MULTI("allow_notification.description"),
    /**
     * This shares its key with RATE_APP_NOT_GREAT_HEADLINE, so both constants always resolve to
     * the same text. Changing one key splits them.
     */
    RATE_APP_NOT_GOOD_HEADLINE("general.rate_the_app_not_good_headline"), // RATE_APP_NOT_GOOD_HEADLINE
    /**
     * This shares its key with RATE_APP_NOT_GREAT_DESCRIPTION, so both constants always resolve to
     * the same text.
     */
    RATE_APP_NOT_GOOD_DESCRIPTION("general.rate_the_app_not_good_description"), // RATE_APP_NOT_GOOD_DESCRIPTION
    RATE_APP_NOT_GOOD_DESCRIPTION_EMAIL("general.rate_the_app_not_good_description_mail"), // RATE_APP_NOT_GOOD_DESCRIPTION_EMAIL
    RATE_APP_OPEN_MAIL("general.action_go_to_mail"), // RATE_APP_OPEN_MAIL
    RATE_APP_MAIL_SUBJECT("general.rate_the_app_mail_subject"), // RATE_APP_MAIL_SUBJECT
    RATE_APP_MAIL_APP_ERROR("error.could_not_open_mail_client"), // RATE_APP_MAIL_APP_ERROR
    PERMISSION_ALLOWED("general.allowed"), // PERMISSION_ALLOWED
    PERMISSION_NOT_ALLOWED("general.forbidden"), // PERMISSION_NOT_ALLOWED
    NOTIFICATION_OPTION_GENERAL("allow_notification.general_notification"), // NOTIFICATION_OPTION_GENERAL
    NOTIFICATION_OPTION_EVENT("allow_notification.event_notification"), // NOTIFICATION_OPTION_EVENT
    SAMPLE_SETTINGS_TEXT("settings.subtitles_size_sample"), // SAMPLE_SETTINGS_TEXT
    /**
     * This is the last constant and has no trailing comma, so a comma is needed here before
     * appending another entry.
     */
    SETTINGS_PUSH_NOTIFICATIONS("settings.notifications") // SETTINGS_PUSH_NOTIFICATIONS
}
