/*
 * Tests app behaviour that depends on the backend's replies. Before or during a run, a test edits
 * the data the server returns (app versions, disabled devices) or sets a preference, then follows
 * the app to the screen that reply leads to. Many steps skip the UI and call view models directly.
 * They reach them through the viewModel helper, whose ViewModelProvider on the fragment returns
 * the view model stored for it and creates one if none exists yet. The companion's helpers read
 * the signed-in account from AccountManager and log in to the backend as that device to look up
 * programme ids.
 */
package cz.garrolix.androidtv

import android.accounts.AccountManager
import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.leanback.widget.ItemBridgeAdapter
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.testing.AppGraph.Companion.LOGIN
import cz.garrolix.android.testing.AuthenticatingAccountManagerShadow
import cz.garrolix.androidtv.AppHost.Companion.fragments
import cz.garrolix.androidtv.app_update.AppUpdateAvailableFragment
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.detail.DetailRootFragment
import cz.garrolix.androidtv.detail.DetailRootViewModel
import cz.garrolix.androidtv.detail.similar_content.SimilarContentFragment
import cz.garrolix.androidtv.detail.similar_content.SimilarContentViewModel
import cz.garrolix.androidtv.detail_qr_code.QrCodeDetailFragment
import cz.garrolix.androidtv.dialog.alert.AlertFragment
import cz.garrolix.androidtv.dialog.alert.AlertViewModel
import cz.garrolix.androidtv.dialog.deactivated.DeviceDeactivatedActivity
import cz.garrolix.androidtv.entry.EntryActivity
import cz.garrolix.androidtv.login.LoginService
import cz.garrolix.androidtv.main.menu.MenuItemsFragment
import cz.garrolix.androidtv.main.menu.MenuSection
import cz.garrolix.androidtv.main.screenmanager.screen.DetailScreen
import cz.garrolix.androidtv.marketing_messages.MarketingMessagesFragment
import cz.garrolix.androidtv.marketing_messages.MarketingMessagesViewModel
import cz.garrolix.androidtv.vod.VodFragment
import cz.garrolix.androidtv.vod.VodListRow
import cz.garrolix.androidtv.vod.button.VodShowAllButton
import cz.garrolix.androidtv.vod.categorygrid.VodCategoryFragment
import cz.garrolix.androidtv.wizard.LoginWizardActivity
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs that rest on the service's answers: the update gate, a deactivated device, alerts, notifications, VOD, similar titles. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = AppHost.SCREEN, shadows = [AuthenticatingAccountManagerShadow::class])
class ServiceJobsTest {

    /** A newer version is recommended: the start shows the update prompt, and "Not now" goes on to the app (login on a fresh install). */
    @Test
    fun updateWarningCanBeSkipped() {
        AppHost().use { host ->
            host.appVersions()["recommended"] = "99.0"
            host.launch()
            val prompt = host.runUntil { it.fragments<AppUpdateAvailableFragment>().isNotEmpty() }.fragments<AppUpdateAvailableFragment>().single()
            // Triggers the action through the fragment's own click handler. single() fails the
            // test unless exactly one action is titled Not now.
            prompt.onGuidedActionClicked(prompt.actions.single { it.title == "Not now" })
            // On a fresh install with no account, going on leads to the login wizard.
            host.runUntil { it is LoginWizardActivity }
        }
    }

    /** This version is below the minimum: the prompt offers only Update and Exit, and back ends the app instead of going on. */
    @Test
    fun requiredUpdateCannotBeSkipped() {
        AppHost().use { host ->
            host.appVersions()["minimum"] = "99.0"
            host.launch()
            val entry = host.runUntil { it.fragments<AppUpdateAvailableFragment>().isNotEmpty() }
            assertEquals(listOf("Update", "Exit application"), entry.fragments<AppUpdateAvailableFragment>().single().actions.map { it.title.toString() })
            // Invokes the activity's back handling directly.
            @Suppress("DEPRECATION") entry.onBackPressed()
            // Idling the main looper lets the back handling and the finish run before the checks.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(entry is EntryActivity && entry.isFinishing)
            // No activity was started, so back did not go on into the app.
            assertNull(shadowOf(host.app).nextStartedActivity)
        }
    }

    /** The service disables the device while the app runs: the next call of the API (here the notifications' list) brings up the deactivated-device screen. */
    @Test
    fun disabledDeviceShowsDeactivatedScreen() {
        AppHost().use { host ->
            val main = host.launchSignedIn()
            // The device's own id is added to the disabled list after sign-in. The app learns of
            // it on its next API call.
            host.server.data()["disabledDevices"] = listOf(host.deviceId())
            main.clickMenu(MenuSection.Type.NOTIFICATIONS)
            host.runUntil { it is DeviceDeactivatedActivity }
        }
    }

    /** With the alerts feature on, the alert of the user info opens the alert screen, and its button sends the alert's action to the service. */
    @Test
    fun alertScreenSendsAction() {
        AppHost().use { host ->
            host.app.preferences.debugEnableAlertsFeature = true
            // With an account present, the start goes past login to the alert.
            host.addAccount()
            host.launch()
            val alert = host.runUntil { it.fragments<AlertFragment>().isNotEmpty() }.fragments<AlertFragment>().single()
            val buttons = alert.viewModel<AlertViewModel>().buttons.value!!
            // The Dynamic cast fails the test if any button is of another kind.
            assertEquals(listOf("More information", "Got it", "Close"), buttons.map { (it as RectangleButton.Dynamic).name })
            // The second button, Got it, is the one whose action is sent.
            buttons[1].click()
            // Compared as an exact set, so a missing or extra recorded action keeps the wait
            // going.
            host.runUntil { host.server.alertActions(LOGIN) == setOf(1L) }
        }
    }

    /** Menu Notifications lists the messages; the one with a link opens its QR code detail, the image of the stand-in's QR code. */
    @Test
    fun notificationsListMessagesAndShowQrCode() {
        AppHost().use { host ->
            host.launchSignedIn().clickMenu(MenuSection.Type.NOTIFICATIONS)
            // Waits until the view model's list holds exactly two messages before using it.
            val list = host.runUntil { main -> main.fragments<MarketingMessagesFragment>().any { it.viewModel<MarketingMessagesViewModel>().messages.value.size == 2 } }
                .fragments<MarketingMessagesFragment>().single().viewModel<MarketingMessagesViewModel>()
            // Selects the one message with a link; single() fails if there is none or more than
            // one.
            list.onSelectedMessage(list.messages.value.single { it.message.link != null })
            // Confirm on the detail opens the QR code screen for the selected message.
            list.detailConfirmPressed()
            // The view may be null before the fragment has created it. The ImageView must then
            // hold a drawable, the loaded QR image.
            host.runUntil { main -> main.fragments<QrCodeDetailFragment>().any { it.view?.findViewById<android.widget.ImageView>(R.id.qrCode)?.drawable != null } }
        }
    }

    /** The VOD section shows its categories under their titles; "show all" of one opens its grid with its entries. */
    @Test
    fun vodCategoriesAndShowAll() {
        AppHost().use { host ->
            host.launchSignedIn().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PROG_BLUE))
            // The blue key just sent opens the VOD section. This waits until its rows include
            // category rows.
            val rows = host.runUntil { main -> main.fragments<VodFragment>().any { it.categoryRows().isNotEmpty() } }
                .fragments<VodFragment>().single().categoryRows()
            // The category titles must come in this order.
            assertEquals(listOf("New releases", "Family", "Series"), rows.map { it.headerItem.name })
            (rows[0].adapter.get(0) as VodShowAllButton).onClick()
            // The first item of the first row is taken as its show-all button. After its click,
            // the grid titled New releases (title trimmed) must hold exactly two entries.
            host.runUntil { main -> main.fragments<VodCategoryFragment>().any { it.title.toString().trim() == "New releases" && (it.gridView?.adapter?.itemCount ?: 0) == 2 } }
        }
    }

    /** An episode's detail offers "Similar", which lists other titles. */
    @Test
    fun detailSimilarListsItems() {
        AppHost().use { host ->
            val main = host.launchSignedIn()
            // The detail id is channelEvent: followed by the id of the programme on air on kids.
            main.screenManagerBus.changeScreenMessage.post(DetailScreen("channelEvent:" + host.currentEventId("kids"), DetailContext.SERIES_FROM_EPG, null))
            val detail = host.runUntil { it.fragments<DetailRootFragment>().any { root -> root.viewModel<DetailRootViewModel>().buttonsState.value.orEmpty().isNotEmpty() } }
                .fragments<DetailRootFragment>().single().viewModel<DetailRootViewModel>()
            // Clicks the button named Similar through its state object, not through its view.
            detail.buttonsState.value!!.single { it.name == "Similar" }.click()
            host.runUntil { main.fragments<SimilarContentFragment>().any { it.viewModel<SimilarContentViewModel>().similarShows.value.orEmpty().isNotEmpty() } }
        }
    }

    private companion object {
        /**
         * The fragment is the ViewModelProvider's owner, so the view model returned is the one
         * stored for that fragment.
         */
        inline fun <reified T : ViewModel> Fragment.viewModel(): T = ViewModelProvider(this)[T::class.java]

        /**
         * The unchecked cast expects a mutable map under appVersions in the server's data; writes
         * to it change that data.
         */
        @Suppress("UNCHECKED_CAST")
        fun AppHost.appVersions() = server.data()["appVersions"] as MutableMap<String, Any>

        /**
         * single() requires exactly one account of the app's type. Its deviceId user data is the
         * id put on the disabled list.
         */
        fun AppHost.deviceId(): String = AccountManager.get(app).let { it.getUserData(it.getAccountsByType(LoginService.ACCOUNT_TYPE).single(), "deviceId") }

        /** The id of the programme on air on [channel], asked of the stand-in with the device's own login. */
        fun AppHost.currentEventId(channel: String): String {
            val manager = AccountManager.get(app)
            val password = manager.getPassword(manager.getAccountsByType(LoginService.ACCOUNT_TYPE).single())
            // Logs in as the app's own device, with the password AccountManager keeps for the
            // account.
            val session = JSONObject(URL("$url/api/device-login?deviceId=${deviceId()}&password=$password").readText()).getString("PHPSESSID")
            // The first programme of the first channel in the reply is taken as the one on air.
            return JSONObject(URL("$url/api/channel-epg?channel=$channel&PHPSESSID=$session").readText())
                .getJSONArray("channels").getJSONObject(0).getJSONArray("programme").getJSONObject(0).getString("eventId")
        }

        /** Clicks the menu item of the section [type], as the remote's OK on it does. */
        fun Activity.clickMenu(type: MenuSection.Type) {
            // Searches only the menu grid's laid-out children, and single() fails if the section
            // is missing or shown twice. The casts expect every child to hold a MenuSection.
            val grid = fragments<MenuItemsFragment>().single().gridView!!
            (0 until grid.childCount).map { grid.getChildAt(it) }
                .single { ((grid.getChildViewHolder(it) as ItemBridgeAdapter.ViewHolder).item as MenuSection).type == type }.performClick()
        }

        /**
         * Rows of other kinds are dropped, leaving the category rows in adapter order.
         */
        fun VodFragment.categoryRows() = (0 until rowsAdapter.size()).map { rowsAdapter.get(it) }.filterIsInstance<VodListRow.CategoryEntries>()
    }
}
