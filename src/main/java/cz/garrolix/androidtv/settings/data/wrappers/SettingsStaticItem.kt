/*
 * Immutable pair of title and description text for a settings item.
 */
package cz.garrolix.androidtv.settings.data.wrappers

data class SettingsStaticItem(
        val title: String,
        val description: String
)
