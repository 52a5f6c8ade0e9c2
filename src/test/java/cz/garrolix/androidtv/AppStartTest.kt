/*
 * Drives the app from a cold start under Robolectric and checks where it lands. AppHost acts as
 * the one-process host, and the accounts shadow stands in for the system's account manager. Each
 * test opens a host inside use, so the host is closed even when the test fails. It launches the
 * host either bare or signed in, then polls with runUntil until the awaited activity and fragment
 * appear.
 */
package cz.garrolix.androidtv

import android.view.KeyEvent
import cz.garrolix.android.testing.AuthenticatingAccountManagerShadow
import cz.garrolix.androidtv.AppHost.Companion.fragments
import cz.garrolix.androidtv.channel.categorized.fragment.ChannelGridItemFragment
import cz.garrolix.androidtv.component.leanback.fragment.grid.BaseGridSupportFragment
import cz.garrolix.androidtv.login.screens.LoginWelcomeFragment2
import cz.garrolix.androidtv.wizard.LoginWizardActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = AppHost.SCREEN, shadows = [AuthenticatingAccountManagerShadow::class])
class AppStartTest {

    /** A fresh install: app config and translations, no account, so the authenticator opens the login wizard at its welcome step. */
    @Test
    fun freshInstallReachesLogin() {
        AppHost().use { host ->
            host.launch()
            // The activity check and the fragment check share one condition, so polling goes on
            // until the welcome step itself is attached, not just the wizard activity.
            host.runUntil { it is LoginWizardActivity && it.fragments<LoginWelcomeFragment2>().isNotEmpty() }
        }
    }

    /**
     * A device in use: the account of an earlier pairing and its last profile, so device login, profile and the
     * first EPG load lead to the main screen with its menu; the green button then opens the TV section and its
     * channel list, which loads when the view model gets the PIN lock state.
     */
    @Test
    fun accountOnDeviceReachesMainScreen() {
        AppHost().use { host ->
            host.launchSignedIn()
            host.activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PROG_GREEN))
            // The channel grid fills after its data arrives, so polling waits for any channel grid
            // fragment that holds at least one item.
            host.runUntil { main -> main.fragments<ChannelGridItemFragment>().any { it.shows() } }
        }
    }

    /**
     * A missing grid view or adapter counts as zero items, so a fragment that is not laid out yet
     * reads as not showing.
     */
    private fun BaseGridSupportFragment<*>.shows() = (gridView?.adapter?.itemCount ?: 0) > 0
}
