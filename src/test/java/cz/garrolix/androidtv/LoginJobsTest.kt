package cz.garrolix.androidtv

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.jakewharton.processphoenix.ProcessPhoenix
import cz.garrolix.android.testing.AppGraph.Companion.LOGIN
import cz.garrolix.android.testing.AppGraph.Companion.PASSWORD
import cz.garrolix.android.testing.AuthenticatingAccountManagerShadow
import cz.garrolix.androidtv.AppHost.Companion.fragments
import cz.garrolix.androidtv.login.LoginService
import cz.garrolix.androidtv.login.ProfileForceSelectActivity
import cz.garrolix.androidtv.login.screens.ApiUrlFragment2
import cz.garrolix.androidtv.login.screens.InfoFragment
import cz.garrolix.androidtv.login.screens.LoginCredentialsFragment
import cz.garrolix.androidtv.login.screens.LoginWelcomeFragment2
import cz.garrolix.androidtv.views.CustomEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = AppHost.SCREEN, shadows = [AuthenticatingAccountManagerShadow::class, RestartShadow::class])
class LoginJobsTest {

    @Before
    fun noRestartYet() {
        RestartShadow.intents = null
    }

    /**
     * Welcome → Login → credentials: a wrong password shows the login error with the service's message and adds no
     * account; back on the form, the right password pairs the device, adds the account and logs in, which for this
     * two-profile account without a last profile leads to the forced profile pick.
     */
    @Test
    fun credentialsLogin() {
        AppHost().use { host ->
            host.launch()
            val welcome = host.runUntil { it.fragments<LoginWelcomeFragment2>().isNotEmpty() }.fragments<LoginWelcomeFragment2>().single()
            welcome.requireView().requireViewById<View>(R.id.loginButton).performClick()

            submitCredentials(host, LOGIN, "wrong")
            val error = host.runUntil { it.fragments<InfoFragment>().isNotEmpty() }.fragments<InfoFragment>().single()
            assertEquals("Wrong username or password", error.requireView().requireViewById<TextView>(R.id.message).text.toString())
            assertTrue(AccountManager.get(host.app).getAccountsByType(LoginService.ACCOUNT_TYPE).isEmpty())

            error.requireView().requireViewById<View>(R.id.button).performClick()
            submitCredentials(host, LOGIN, PASSWORD)
            host.runUntil { it is ProfileForceSelectActivity }
            val account = AccountManager.get(host.app).getAccountsByType(LoginService.ACCOUNT_TYPE).single()
            assertTrue(AccountManager.get(host.app).getUserData(account, "deviceId").isNotEmpty())
        }
    }

    /**
     * The hidden API-URL screen (X on the welcome screen's Login button): a URL that is no URL and one whose
     * `/api/time` does not answer 200 are refused with a message and change nothing; a URL of a service that answers
     * is saved in the preferences and the app restarts itself on it.
     */
    @Test
    fun apiUrlChange() {
        AppHost().use { host ->
            host.launch()
            val welcome = host.runUntil { it.fragments<LoginWelcomeFragment2>().isNotEmpty() }.fragments<LoginWelcomeFragment2>().single()
            welcome.requireView().requireViewById<View>(R.id.loginButton).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X))
            val screen = host.runUntil { it.fragments<ApiUrlFragment2>().isNotEmpty() }.fragments<ApiUrlFragment2>().single().requireView()
            fun save(url: String) {
                screen.requireViewById<EditText>(R.id.apiUrlEditText).setText(url)
                screen.requireViewById<View>(R.id.saveButton).performClick()
            }

            save("localhost:8080")
            host.runUntil { "Invalid URL format" in it.shownTexts() }
            save("${host.url}/nothing")
            host.runUntil { "Connection error" in it.shownTexts() }
            assertEquals("${host.url}/", host.app.preferences.apiUrl)

            val other = BackendServer()
            try {
                val otherUrl = other.start(0)
                save(otherUrl)
                host.runUntil { RestartShadow.intents != null }
                assertEquals("$otherUrl/", host.app.preferences.apiUrl)
            } finally {
                other.stop()
            }
        }
    }

    private fun submitCredentials(host: AppHost, username: String, password: String) {
        val form = host.runUntil { it.fragments<LoginCredentialsFragment>().isNotEmpty() }.fragments<LoginCredentialsFragment>().single().requireView()
        form.requireViewById<CustomEditText>(R.id.usernameEditText).editText.setText(username)
        form.requireViewById<CustomEditText>(R.id.passwordEditText).editText.setText(password)
        host.run(100)
        form.requireViewById<View>(R.id.loginButton).performClick()
    }
}

/**
 * The app restarts itself through ProcessPhoenix, which ends the process (and with it the one-process host): the
 * restart is recorded here instead, with the intents the new process would start.
 */
@Implements(ProcessPhoenix::class)
class RestartShadow {
    companion object {
        @Volatile
        var intents: List<Intent>? = null

        @JvmStatic
        @Implementation
        fun triggerRebirth(context: Context, vararg nextIntents: Intent) {
            intents = nextIntents.toList()
        }
    }
}

/** The texts shown in the activity's window, messages included (they are views laid over the content). */
internal fun Activity.shownTexts(): List<String> =
    window.decorView.descendants().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()

internal fun View.descendants(): Sequence<View> = sequence {
    yield(this@descendants)
    if (this@descendants is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).descendants())
}

/**
 * Clicks the bound item of a Leanback list or grid whose item matches, as OK on it does once DPAD focus is on it
 * (focus does not move here, so the menu's names count while the menu is folded); false while no item matches.
 */
internal fun Activity.clickItem(match: (Any?) -> Boolean): Boolean {
    for (list in window.decorView.descendants().filterIsInstance<RecyclerView>()) {
        for (i in 0 until list.childCount) {
            val holder = list.getChildViewHolder(list.getChildAt(i)) as? ItemBridgeAdapter.ViewHolder ?: continue
            if (match(holder.item)) {
                holder.viewHolder.view.performClick()
                return true
            }
        }
    }
    return false
}
