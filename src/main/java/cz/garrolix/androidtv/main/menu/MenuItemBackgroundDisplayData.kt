/*
 * Tells MainFragment to hide the icon highlight or place it behind a section.
 */
package cz.garrolix.androidtv.main.menu

sealed class MenuItemBackgroundDisplayData {
    object Hide: MenuItemBackgroundDisplayData()
    data class Show(
        val menuSection: MenuSection
    ): MenuItemBackgroundDisplayData()
}
