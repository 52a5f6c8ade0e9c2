/*
 * Contract content fragments implement to exchange focus with the menu.
 */
package cz.garrolix.androidtv.main.menu

import android.view.View

interface MenuBridge {

    fun onFocusSearchFromMenu(): View?

    fun onScreenFocused() {}

    fun onMenuFocused() {}

    fun willMenuOpenOnFocusLeftEdge(): Boolean
}
