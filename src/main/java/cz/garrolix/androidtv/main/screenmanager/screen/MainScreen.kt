/*
 * Describes the main menu screen; each request creates a new MainFragment with no arguments.
 */
package cz.garrolix.androidtv.main.screenmanager.screen

import cz.garrolix.androidtv.main.menu.MainFragment
import cz.garrolix.androidtv.main.screenmanager.Screen

class MainScreen : Screen<MainFragment>() {

    override fun newFragmentInstance(): MainFragment {
        return MainFragment()
    }
}
