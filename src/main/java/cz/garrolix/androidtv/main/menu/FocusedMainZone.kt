/*
 * Names the two screen areas that can hold focus: menu or content.
 */
package cz.garrolix.androidtv.main.menu

enum class FocusedMainZone {
    MENU,
    CONTENT
}
