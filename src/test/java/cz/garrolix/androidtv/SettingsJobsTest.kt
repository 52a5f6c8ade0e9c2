package cz.garrolix.androidtv

import android.accounts.AccountManager
import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import androidx.leanback.widget.ItemBridgeAdapter
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playbase.Channel
import cz.garrolix.android.testing.AuthenticatingAccountManagerShadow
import cz.garrolix.androidtv.AppHost.Companion.fragments
import cz.garrolix.androidtv.channel.categorized.fragment.ChannelGridItemFragment
import cz.garrolix.androidtv.channel.sort.ChannelSortActivity
import cz.garrolix.androidtv.channel.sort.ChannelSortFragment
import cz.garrolix.androidtv.component.leanback.fragment.grid.BaseGridSupportFragment
import cz.garrolix.androidtv.dialog.general.GeneralQuestionFragment
import cz.garrolix.androidtv.login.LoginService
import cz.garrolix.androidtv.main.MainActivity
import cz.garrolix.androidtv.main.menu.MenuItemsFragment
import cz.garrolix.androidtv.main.menu.MenuSection
import cz.garrolix.androidtv.settings.data.ids.SettingsActionId
import cz.garrolix.androidtv.settings.data.wrappers.SettingsActionItem
import cz.garrolix.androidtv.settings.data.wrappers.SettingsCategory
import cz.garrolix.androidtv.settings.fragment.SettingsDetailFragment
import cz.garrolix.androidtv.settings.fragment.SettingsListFragment
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = AppHost.SCREEN, shadows = [AuthenticatingAccountManagerShadow::class])
class SettingsJobsTest {

    /** Menu Exit opens the question; Yes ends the app (its activity finishes and leaves the task). */
    @Test
    fun exit() {
        AppHost().use { host ->
            val main = host.launchSignedIn()
            main.menu().clickItem { (it as? MenuSection)?.type == MenuSection.Type.EXIT }
            host.question().clickButton(1)
            runLooperUntil { main.isFinishing }
        }
    }

    /**
     * Settings → Account → Unpair → question → Unpair: the stand-in drops the device's pairing, the app removes its
     * account and restarts.
     */
    @Test
    fun unpair() {
        AppHost().use { host ->
            val main = host.launchSignedIn()
            val account = AccountManager.get(main).accounts.single()
            val deviceId = AccountManager.get(main).getUserData(account, "deviceId")
            main.openSettings(host).settingsItem(host, SettingsActionId.UNPAIR)
            host.question().clickButton(1)
            // The restart (ProcessPhoenix) would end the process: the looper runs here without starting it.
            runLooperUntil { shadowOf(main.application).peekNextStartedActivity() != null }
            assertTrue(AccountManager.get(main).getAccountsByType(LoginService.ACCOUNT_TYPE).isEmpty())
            val login = java.net.URL("${host.url}/api/device-login?deviceId=$deviceId&password=x").readText()
            assertTrue(login, login.contains("\"status\":0"))
        }
    }

    /**
     * Settings → Account → Unpair, Return, then Unpair again: the second blurred question opens as the first did (the
     * start's graphics, with which the blur renders).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun questionOpensAgainAfterReturn() {
        AppHost().use { host ->
            val main = host.launchSignedIn()
            main.openSettings(host).settingsItem(host, SettingsActionId.UNPAIR)
            host.question().clickButton(0)
            host.runUntil { it.fragments<GeneralQuestionFragment.ButtonsFragment>().isEmpty() }
            host.runUntil { it.fragments<SettingsListFragment>().any { f -> f.itemCount() > 0 } }
                .fragments<SettingsListFragment>().single().settingsItem(host, SettingsActionId.UNPAIR)
            host.question()
        }
    }

    /** Settings → Video/Audio → Autostop: a picked option is saved in the preferences. */
    @Test
    fun pickerOptionIsSaved() {
        AppHost().use { host ->
            val main = host.launchSignedIn()
            main.openSettings(host).settingsItem(host, SettingsActionId.AUTOSTOP_PLAYBACK)
            val dialog = host.question()
            val before = host.app.preferences.autostopPlaybackHoursString
            dialog.clickButton(dialog.itemCount() - 1)
            host.runUntil { host.app.preferences.autostopPlaybackHoursString != before }
        }
    }

    /** Settings, then the main screen recreated from its saved state: the restored settings fragments are built again. */
    @Test
    fun settingsRecreated() {
        AppHost().use { host ->
            host.launchSignedIn().openSettings(host)
            host.recreate()
            host.runUntil { it.fragments<MenuItemsFragment>().any { m -> m.itemCount() > 0 } }
        }
    }

    /**
     * TV list, then Settings → Sort TV channels: the first channel moved to the end (OK, CH-, OK), back asks to save,
     * Save: the stand-in keeps the order, the main screen comes back and its TV list shows the new order.
     */
    @Test
    fun channelSort() {
        AppHost().use { host ->
            val main = host.launchSignedIn()
            main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PROG_GREEN))
            host.tvList()
            main.openSettings(host).settingsItem(host, SettingsActionId.SORT_TV_CHANNELS)
            val sort = host.runUntil { it is ChannelSortActivity && it.fragments<ChannelSortFragment>().any { f -> f.objects().isNotEmpty() } }
            val fragment = sort.fragments<ChannelSortFragment>().single()
            val before = fragment.objects().map { (it as Channel).id }
            fragment.clickPosition(0)
            sort.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN))
            host.runUntil { (fragment.objects().last() as Channel).id == before.first() }
            fragment.clickPosition(before.size - 1)
            sort.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            host.question().clickButton(1)
            host.runUntil { it is MainActivity }.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PROG_GREEN))
            // the sort screen leaves out the channels without access, which the TV list shows
            val after = before.drop(1) + before.first()
            host.runUntil { host.tvList().filter { it in after } == after }
        }
    }

    /** The channel ids of the TV list once it shows. */
    private fun AppHost.tvList() = runUntil { it.fragments<ChannelGridItemFragment>().any { f -> f.objects().isNotEmpty() } }
        .fragments<ChannelGridItemFragment>().first().objects().map { (it as LivePlayable).channel.id }
}

// ---- helpers shared by the job tests of this package (SettingsJobsTest, AccountJobsTest, EpgJobsTest) ----

internal fun Activity.menu() = fragments<MenuItemsFragment>().single()

/** The question dialog's button grid once its buttons are there. */
internal fun AppHost.question(): GeneralQuestionFragment.ButtonsFragment =
    runUntil { it.fragments<GeneralQuestionFragment.ButtonsFragment>().any { f -> f.itemCount() > 0 } }
        .fragments<GeneralQuestionFragment.ButtonsFragment>().single()

internal fun BaseGridSupportFragment<*>.itemCount() = gridView?.adapter?.itemCount ?: 0

internal fun BaseGridSupportFragment<*>.holders() =
    (0 until itemCount()).mapNotNull { gridView!!.findViewHolderForAdapterPosition(it) as ItemBridgeAdapter.ViewHolder? }

internal fun BaseGridSupportFragment<*>.items() = holders().map { it.item }

internal fun BaseGridSupportFragment<*>.objects() = adapter?.let { a -> (0 until a.size()).map { a.get(it) } }.orEmpty()

/** Clicks the grid item that [match] picks, as OK on it does. */
internal fun BaseGridSupportFragment<*>.clickItem(match: (Any?) -> Boolean) {
    assertTrue(holders().first { match(it.item) }.itemView.performClick())
}

internal fun BaseGridSupportFragment<*>.clickPosition(position: Int) {
    assertTrue(holders()[position].itemView.performClick())
}

internal fun BaseGridSupportFragment<*>.clickButton(position: Int) = clickPosition(position)

/** Menu → Settings, once its categories show. */
internal fun MainActivity.openSettings(host: AppHost): SettingsListFragment {
    menu().clickItem { (it as? MenuSection)?.type == MenuSection.Type.SETTINGS }
    return host.runUntil { it.fragments<SettingsListFragment>().any { f -> f.itemCount() > 0 } }.fragments<SettingsListFragment>().single()
}

/** Selects the category that holds [action] (as focus on it does) and clicks that item. */
internal fun SettingsListFragment.settingsItem(host: AppHost, action: SettingsActionId) {
    gridView!!.selectedPosition = items().indexOfFirst { c -> (c as SettingsCategory).actionItems.any { it.action == action } }
    val items = host.runUntil { it.fragments<SettingsDetailFragment.SettingsItemsFragment>().any { f ->
        f.items().any { i -> (i as? SettingsActionItem)?.action == action } } }
        .fragments<SettingsDetailFragment.SettingsItemsFragment>().single()
    items.clickItem { (it as? SettingsActionItem)?.action == action }
}

/**
 * Runs the main looper (its clock following real time) without bringing up started activities, for ends that
 * leave no activity to run (exit) or would end the process (restart).
 */
internal fun runLooperUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "the app did not get there" }
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}
