/*
 * Binds DebugSimpleBenchmarkFragment to the Screen base class, which gets its fragment through
 * newFragmentInstance.
 */
package cz.garrolix.androidtv.main.screenmanager.screen.debug

import cz.garrolix.androidtv.main.screenmanager.Screen
import cz.garrolix.androidtv.settings.fragment.DebugSimpleBenchmarkFragment

/**
 * [Screen] implementation for [DebugSimpleBenchmarkFragment].
 */
class DebugSimpleBenchmarkScreen : Screen<DebugSimpleBenchmarkFragment>() {
    /**
     * Builds a new fragment on every call and passes it no arguments.
     */
    override fun newFragmentInstance(): DebugSimpleBenchmarkFragment {
        return DebugSimpleBenchmarkFragment()
    }
}
