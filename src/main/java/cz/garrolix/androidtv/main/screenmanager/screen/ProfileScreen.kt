/*
 * Describes the profile screen; each request creates a new ProfileRootFragment with no arguments.
 */
package cz.garrolix.androidtv.main.screenmanager.screen

import cz.garrolix.androidtv.main.screenmanager.Screen
import cz.garrolix.androidtv.profile.root.ProfileRootFragment

class ProfileScreen : Screen<ProfileRootFragment>() {

    override fun newFragmentInstance(): ProfileRootFragment {
        return ProfileRootFragment()
    }
}
