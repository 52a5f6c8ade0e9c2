/*
 * Drives the device-pairing login from a fresh install under Robolectric, with no account on the
 * device. The test walks the login screens by finding their fragments and views, and between steps
 * it waits with runUntil, because each screen appears only after the main looper has run. The pin
 * helper reads the code from the LoginWebFragment's view, so the test polls it twice: once for the
 * first code, then for a different one. It then pairs the renewed code over plain HTTP against the
 * backend at host.url. Last, it waits for an account of LoginService's type to appear in
 * AccountManager.
 */
package cz.garrolix.androidtv

import android.accounts.AccountManager
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import cz.garrolix.android.testing.AppGraph.Companion.LOGIN
import cz.garrolix.android.testing.AppGraph.Companion.PASSWORD
import cz.garrolix.android.testing.AuthenticatingAccountManagerShadow
import cz.garrolix.androidtv.AppHost.Companion.fragments
import cz.garrolix.androidtv.login.LoginService
import cz.garrolix.androidtv.login.screens.ApiUrlFragment2
import cz.garrolix.androidtv.login.screens.DebugConfigFragment
import cz.garrolix.androidtv.login.screens.LoginWebFragment
import cz.garrolix.androidtv.login.screens.LoginWelcomeFragment2
import cz.garrolix.androidtv.wizard.LoginWizardActivity
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = AppHost.SCREEN, shadows = [AuthenticatingAccountManagerShadow::class])
class PairingJobsTest {

    /**
     * A fresh install: the debug setting "pin expiration" (URL `debug` on the API-URL screen, reached by X on the
     * welcome screen's Login button) set to 8 s, then Login: the website code is renewed by its timer when it
     * expires; the renewed code, entered on the stand-in's pairing page with the account, logs the wizard in.
     */
    @Test
    fun websiteCodeRenewedByItsTimerPairsTheDevice() {
        AppHost().use { host ->
            host.launch()
            val welcome = host.runUntil { it.fragments<LoginWelcomeFragment2>().isNotEmpty() }
            // The key event goes to the Login button's own view rather than to a click. That is
            // why the welcome fragment must exist first, which the wait just above ensures.
            welcome.requireViewById<View>(R.id.loginButton).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X))
            host.runUntil { it.fragments<ApiUrlFragment2>().isNotEmpty() }
            host.activity.requireViewById<EditText>(R.id.apiUrlEditText).setText("debug")
            host.activity.requireViewById<View>(R.id.saveButton).performClick()
            host.runUntil { it.fragments<DebugConfigFragment>().isNotEmpty() }
            host.activity.requireViewById<EditText>(R.id.pinExpirationS).setText("8")
            host.activity.requireViewById<View>(R.id.saveButton).performClick()
            // After saving the debug setting the API-URL screen shows again, and the back press
            // that follows returns from it to the welcome screen.
            host.runUntil { it.fragments<ApiUrlFragment2>().isNotEmpty() }
            (host.activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
            host.runUntil { it.fragments<LoginWelcomeFragment2>().isNotEmpty() }

            // This Login click starts the real login with the 8 s expiration already saved.
            host.activity.requireViewById<View>(R.id.loginButton).performClick()
            val first = host.runUntil { pin(it) != null }.let(::pin)!!
            // The 20 s timeout leaves room for the 8 s expiry plus the renewal. The condition
            // passes only when a code is shown and it differs from the first, so a code that is
            // still loading (null) or unchanged keeps the wait going.
            val renewed = host.runUntil(timeoutMs = 20_000) { pin(it).let { pin -> pin != null && pin != first } }.let(::pin)!!
            // Pairs the renewed code over HTTP with the test account, as a browser on the pairing
            // page would. The reply body must read exactly PAIRED.
            assertEquals("PAIRED", URL("${host.url}/pair?pin=$renewed&username=$LOGIN&password=$PASSWORD").readText())

            // Success needs both conditions: the wizard has gone and an account of the app's type
            // exists in AccountManager.
            host.runUntil { it !is LoginWizardActivity && AccountManager.get(it).getAccountsByType(LoginService.ACCOUNT_TYPE).isNotEmpty() }
        }
    }

    /** The website code that the login screen shows, digits only; null while it loads. */
    private fun pin(activity: android.app.Activity): String? = activity.fragments<LoginWebFragment>().firstOrNull()
        ?.requireView()?.findViewById<TextView>(R.id.pinContent)?.takeIf { it.isShown }?.text?.filter(Char::isDigit)?.toString()
}
