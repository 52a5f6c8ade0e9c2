package cz.garrolix.androidtv

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cz.garrolix.android.testing.AppGraph.Companion.LOGIN
import cz.garrolix.android.testing.AppGraph.Companion.PASSWORD
import cz.garrolix.android.testing.AuthenticatingAccountManagerShadow
import cz.garrolix.androidtv.channel.categorized.fragment.ChannelGridItemFragment
import cz.garrolix.androidtv.component.leanback.fragment.grid.BaseGridSupportFragment
import cz.garrolix.androidtv.login.LoginService
import cz.garrolix.androidtv.login.screens.LoginWelcomeFragment2
import cz.garrolix.androidtv.main.MainActivity
import cz.garrolix.androidtv.main.menu.MenuItemsFragment
import cz.garrolix.androidtv.wizard.LoginWizardActivity
import java.net.URL
import org.json.JSONObject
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
            val pairing = JSONObject(URL("${host.url}/api/create-pairing?username=$LOGIN&password=$PASSWORD&type=androidtv").readText())
            AccountManager.get(host.app).addAccountExplicitly(
                Account(LOGIN, LoginService.ACCOUNT_TYPE), pairing.getString("password"),
                Bundle().apply { putString("deviceId", pairing.getString("deviceId")) }
            )
            host.app.preferences.lastProfileId = 1
            host.launch()
            host.runUntil { main -> main is MainActivity && main.fragments<MenuItemsFragment>().any { it.shows() } }

            host.activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PROG_GREEN))
            host.runUntil { main -> main.fragments<ChannelGridItemFragment>().any { it.shows() } }
        }
    }

    /** The resumed fragments of type [T] in the activity, at any depth. */
    private inline fun <reified T : Fragment> Activity.fragments(): List<T> =
        (this as FragmentActivity).supportFragmentManager.fragments.flatMap { it.tree() }.filterIsInstance<T>().filter { it.isResumed }

    private fun BaseGridSupportFragment<*>.shows() = (gridView?.adapter?.itemCount ?: 0) > 0

    private fun Fragment.tree(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.tree() }
}
