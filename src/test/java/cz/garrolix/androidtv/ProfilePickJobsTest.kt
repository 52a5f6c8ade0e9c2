/*
 * Tests picking a profile from the menu and from the forced pick at login. Both paths end in an
 * app restart, which RestartShadow records in its intents. The @Before step clears those intents,
 * so each test waits for a restart of its own and then checks the lastProfileId kept in the
 * preferences.
 */
package cz.garrolix.androidtv

import cz.garrolix.android.testing.AuthenticatingAccountManagerShadow
import cz.garrolix.androidtv.entry.EntryActivity
import cz.garrolix.androidtv.login.ProfileForceSelectActivity
import cz.garrolix.androidtv.main.menu.MenuSection
import cz.garrolix.androidtv.profile.select.ProfileItemWrapper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = AppHost.SCREEN, shadows = [AuthenticatingAccountManagerShadow::class, RestartShadow::class])
class ProfilePickJobsTest {

    @Before
    fun noRestartYet() {
        // The shadow's intents are static and would survive from one test to the next, so they are
        // reset before each test.
        RestartShadow.intents = null
    }

    /** Menu → Profile → another profile: the stand-in switches to it, the app keeps it as the last profile and restarts. */
    @Test
    fun pickFromMenu() {
        AppHost().use { host ->
            val main = host.launchSignedIn()
            main.clickItem { it is MenuSection && it.type == MenuSection.Type.PROFILE }
            host.runUntil { it.clickItem { item -> item is ProfileItemWrapper.ExistingProfile && item.profile.name == "Kids" } }
            host.runUntil { RestartShadow.intents != null }
            // Picking Kids must store id 2 as the last profile.
            assertEquals(2L, host.app.preferences.lastProfileId)
            // Exactly one restart intent is recorded, and it targets EntryActivity.
            assertEquals(EntryActivity::class.java.name, RestartShadow.intents!!.single().component!!.className)
        }
    }

    /** An account on the device without a last profile: login stops at the forced pick, and a pick restarts on that profile. */
    @Test
    fun forcedPickAtLogin() {
        AppHost().use { host ->
            host.addAccount()
            // With no last profile stored, the login stops at ProfileForceSelectActivity instead
            // of entering the app.
            host.app.preferences.lastProfileId = null
            host.launch()
            host.runUntil { it is ProfileForceSelectActivity && it.clickItem { item -> item is ProfileItemWrapper.ExistingProfile && item.profile.name == "Home" } }
            host.runUntil { RestartShadow.intents != null }
            // Picking Home must store id 1.
            assertEquals(1L, host.app.preferences.lastProfileId)
        }
    }
}
