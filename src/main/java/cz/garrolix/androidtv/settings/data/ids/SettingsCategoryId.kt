/*
 * Fixed set of eight settings category identifiers, in declaration order.
 */
package cz.garrolix.androidtv.settings.data.ids

enum class SettingsCategoryId {
    ACCOUNT,
    DEVICE,
    APPLICATION_SETTINGS,
    VIDEO_AUDIO,
    SUBTITLES,
    SORT_CHANNELS,
    DEBUG,
    RESTART
}
