/*
 * Drives the TV app's login screens through AppHost with an account that is not activated. It
 * clicks the views a user would and waits on the host's loop until the expected fragment is
 * resumed. After login, the inactive screen builds its choices as children of one container, so
 * the test finds them by count and position. It then checks the outcome on the server: a pairing
 * with the changed e-mail, and the activation mail counter.
 */
package cz.garrolix.androidtv

import android.view.ViewGroup
import androidx.core.view.children
import cz.garrolix.android.testing.AuthenticatingAccountManagerShadow
import cz.garrolix.androidtv.AppHost.Companion.fragments
import cz.garrolix.androidtv.login.screens.AccountInactiveDisabledFragment
import cz.garrolix.androidtv.login.screens.LoginCredentialsFragment
import cz.garrolix.androidtv.login.screens.LoginWelcomeFragment2
import cz.garrolix.androidtv.views.CustomEditText
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = AppHost.SCREEN, shadows = [AuthenticatingAccountManagerShadow::class])
class AccountJobsTest {

    /**
     * An account that is not yet activated: the wizard's login leads to the inactive screen; there a changed e-mail
     * and a resent activation e-mail reach the stand-in.
     */
    @Test
    fun inactiveAccount() {
        // use closes the host even when an assertion fails, which destroys the activities and
        // stops the server.
        AppHost().use { host ->
            host.launch()
            // runUntil returns the front activity once the welcome fragment is resumed, so the
            // lookup after it finds exactly one.
            host.runUntil { it.fragments<LoginWelcomeFragment2>().isNotEmpty() }
                .fragments<LoginWelcomeFragment2>().single().requireView().requireViewById<ViewGroup>(R.id.loginButton).performClick()
            val login = host.runUntil { it.fragments<LoginCredentialsFragment>().isNotEmpty() }
                .fragments<LoginCredentialsFragment>().single().requireView()
            login.requireViewById<CustomEditText>(R.id.usernameEditText).editText.setText("inactive")
            login.requireViewById<CustomEditText>(R.id.passwordEditText).editText.setText("inactive123")
            // Gives the text changes time on the main looper before the click reads them.
            host.run(200)
            login.requireViewById<ViewGroup>(R.id.loginButton).performClick()

            // Retry, Change e-mail, Resend activation, Cancel
            buttons(host, 4)[1].performClick()
            // The change-e-mail form has three views. Index 1 is the e-mail field and index 2 is
            // the view clicked to submit it.
            val form = buttons(host, 3)
            (form[1] as CustomEditText).editText.setText("new@example.test")
            host.run(200)
            form[2].performClick()
            // Waiting for the four-choice screen again shows the change was handled before the
            // server is queried.
            buttons(host, 4)
            // The server is queried over HTTP directly, outside the app. The assertion requires a
            // status of 1 in the reply and prints the reply on failure.
            val pairing = URL("${host.url}/api/create-pairing?username=new@example.test&password=inactive123&type=androidtv").readText()
            assertTrue(pairing, pairing.contains("\"status\":1"))

            buttons(host, 4)[2].performClick()
            // Returns once the server counts exactly one activation mail for the account, or fails
            // after the default timeout.
            host.runUntil { host.server.activationMails("inactive") == 1 }
        }
    }

    /** The inactive screen's dynamic views once there are [count] of them. */
    private fun buttons(host: AppHost, count: Int) =
        host.runUntil { it.fragments<AccountInactiveDisabledFragment>().any { f -> f.root().childCount == count } }
            .fragments<AccountInactiveDisabledFragment>().single().root().children.toList()

    /**
     * The container the inactive screen fills with its views.
     */
    private fun AccountInactiveDisabledFragment.root() = requireView().requireViewById<ViewGroup>(R.id.dynamicContentRoot)
}
