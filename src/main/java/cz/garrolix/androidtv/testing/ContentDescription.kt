package cz.garrolix.androidtv.testing

import java.util.Locale

/**
 * Contains constants of content descriptions used in Android TV
 */
enum class ContentDescription {

    /**
     * This constant contains Profile screen specific content descriptions.
     */
    MENU_ITEM_PROFILE,

    /**
     * This constant contains Notification screen specific content descriptions.
     */
    MENU_ITEM_NOTIFICATIONS,

    /**
     * This constant contains Back to Stream screen specific content descriptions.
     */
    MENU_ITEM_BACK_TO_STREAM,

    /**
     * This constant contains Search screen specific content descriptions.
     */
    MENU_ITEM_SEARCH,

    /**
     * This constant contains Home screen specific content descriptions.
     */
    MENU_ITEM_HOME,

    /**
     * This constant contains Tv screen specific content descriptions.
     */
    MENU_ITEM_TV,

    /**
     * This constant contains Pvr screen specific content descriptions.
     */
    MENU_ITEM_PVR,

    /**
     * This constant contains Epg screen specific content descriptions.
     */
    MENU_ITEM_EPG,

    /**
     * This constant contains Vod screen specific content descriptions.
     */
    MENU_ITEM_VOD,

    /**
     * This constant contains Radio screen specific content descriptions.
     */
    MENU_ITEM_RADIO,

    /**
     * This constant contains Settings screen specific content descriptions.
     */
    MENU_ITEM_SETTINGS,

    /**
     * This constant contains Exit screen specific content descriptions.
     */
    MENU_ITEM_EXIT,

    /**
     * Current time of the device represented as long
     * millisecond milliseconds from standard base time known as "the epoch".
     * See Long Date.getTime
     */
    CURRENT_TIME,

    /**
     * Unique id of a data entity.
     */
    ID,

    /**
     * On tv channel screen flag identifying of a tv channel is played by a video player overlay
     */
    IS_PLAYING,

    /**
     * Indicates whether a tv channel is locked for playing
     */
    IS_LOCKED,

    /**
     * Content type indicator which is usually present in search results (query api).
     * Clients will map the api string to a constant used internally in playback module.
     */
    PLAYBACK_TYPE,

    /**
     * Indicates a horizontal list of content poster cards is for a concrete category.
     * Its value is a unique category entityId.
     */
    CATEGORY_CONTAINER,

    /**
     * Indicates a horizontal list of content poster cards is of a container type.
     * Its value is a unique container entityId.
     */
    POSTER_CARD_CONTAINER,

    /**
     * Metadata of an epg item is present as prefix to *program metadata* content description.
     * Meaningful if a media related card for playback serves as thumbnail preview.
     */
    EPG_ITEM,

    /**
     * List containing videos of the selected category.
     */
    VOD_CATEGORY_LIST,

    /**
     * Media item start time in the format "d.M.yyyy HH-mm"
     */
    START_TIME,

    /**
     * Media item end time in the format "d.M.yyyy HH-mm"
     */
    END_TIME,

    /**
     * Available to date of a media item
     */
    AVAILABLE_TO,

    /**
     * Has value of -1 or valid availability if item is an epg item
     */
    AVAILABILITY;

    // Enums are converted to a lower snake case
    override fun toString(): String {
        // Keys come out in lower snake case because the names are already upper snake case, so
        // MENU_ITEM_EPG becomes "menu_item_epg". Locale.ROOT keeps the result the same on every
        // device language; a Turkish default locale would otherwise turn "I" in IS_PLAYING into a
        // dotless "ı", and key matching would break.
        return name.lowercase(Locale.ROOT)
    }
}
