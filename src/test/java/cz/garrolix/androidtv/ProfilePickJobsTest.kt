package cz.garrolix.androidtv

import android.accounts.Account
import android.accounts.AccountManager
import android.os.Bundle
import cz.garrolix.android.testing.AppGraph.Companion.LOGIN
import cz.garrolix.android.testing.AppGraph.Companion.PASSWORD
import cz.garrolix.android.testing.AuthenticatingAccountManagerShadow
import cz.garrolix.androidtv.entry.EntryActivity
import cz.garrolix.androidtv.login.LoginService
import cz.garrolix.androidtv.login.ProfileForceSelectActivity
import cz.garrolix.androidtv.main.menu.MenuSection
import cz.garrolix.androidtv.profile.select.ProfileItemWrapper
import java.net.URL
import org.json.JSONObject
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
            assertEquals(2L, host.app.preferences.lastProfileId)
            assertEquals(EntryActivity::class.java.name, RestartShadow.intents!!.single().component!!.className)
        }
    }

    /** An account on the device without a last profile: login stops at the forced pick, and a pick restarts on that profile. */
    @Test
    fun forcedPickAtLogin() {
        AppHost().use { host ->
            addAccount(host)
            host.launch()
            host.runUntil { it is ProfileForceSelectActivity && it.clickItem { item -> item is ProfileItemWrapper.ExistingProfile && item.profile.name == "Home" } }
            host.runUntil { RestartShadow.intents != null }
            assertEquals(1L, host.app.preferences.lastProfileId)
        }
    }
}

/** The account of an earlier pairing on the device (as [AppHost.launchSignedIn] has it), without a last profile. */
internal fun addAccount(host: AppHost) {
    val pairing = JSONObject(URL("${host.url}/api/create-pairing?username=$LOGIN&password=$PASSWORD&type=androidtv").readText())
    AccountManager.get(host.app).addAccountExplicitly(
        Account(LOGIN, LoginService.ACCOUNT_TYPE), pairing.getString("password"),
        Bundle().apply { putString("deviceId", pairing.getString("deviceId")) }
    )
}
