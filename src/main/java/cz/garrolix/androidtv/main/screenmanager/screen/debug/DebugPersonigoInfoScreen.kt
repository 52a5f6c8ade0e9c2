/*
 * Binds DebugPersonigoInfoFragment to the Screen base class, which gets its fragment through
 * newFragmentInstance.
 */
package cz.garrolix.androidtv.main.screenmanager.screen.debug

import cz.garrolix.androidtv.main.screenmanager.Screen
import cz.garrolix.androidtv.settings.fragment.DebugPersonigoInfoFragment

/**
 * [Screen] implementation for [DebugPersonigoInfoFragment].
 */
class DebugPersonigoInfoScreen : Screen<DebugPersonigoInfoFragment>() {
    /**
     * Builds a new fragment on every call and passes it no arguments.
     */
    override fun newFragmentInstance(): DebugPersonigoInfoFragment {
        return DebugPersonigoInfoFragment()
    }
}
