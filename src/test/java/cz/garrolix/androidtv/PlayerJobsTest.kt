/*
 * Robolectric tests that drive the player through the whole app. Each test opens its own AppHost
 * inside use(), presses remote keys or clicks grid items, and waits with runUntil, which advances
 * the app in 50 ms ticks until a check on the front activity holds. tuneFromTvSection opens the
 * app signed in, clicks the first live channel in the TV grid and returns the controller from
 * playing(). The deep-link tests instead start an activity directly and let the host's next tick
 * bring it up. The helpers at the end find grid items through the Leanback view holders that are
 * currently attached.
 */
package cz.garrolix.androidtv

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.widget.TextView
import androidx.core.view.allViews
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.controller.PlayerState
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playable.PvrPlayable
import cz.garrolix.android.entities.pvr.PvrItem
import cz.garrolix.android.repository.epg.ChannelEpgItem
import cz.garrolix.android.testing.AppGraph.Companion.LOGIN
import cz.garrolix.android.testing.AppGraph.Companion.PASSWORD
import cz.garrolix.android.testing.AuthenticatingAccountManagerShadow
import cz.garrolix.androidtv.eventdetail.buttons.ContentActionButton
import cz.garrolix.androidtv.AppHost.Companion.fragments
import cz.garrolix.androidtv.channel.categorized.fragment.ChannelGridItemFragment
import cz.garrolix.androidtv.detail.DetailRootFragment
import cz.garrolix.androidtv.main.ChannelNumberDialogFragment
import cz.garrolix.androidtv.main.MainActivity
import cz.garrolix.androidtv.main.menu.MenuSection
import cz.garrolix.androidtv.playback.PlaybackFragment
import cz.garrolix.androidtv.playback.autostop.AutostopStoppedDialogFragment
import cz.garrolix.androidtv.playback.autostop.AutostopWarningDialogFragment
import cz.garrolix.androidtv.player.PlayerFragment
import cz.garrolix.androidtv.player.tracks.TrackSelectorDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL
import org.json.JSONObject

/**
 * The player's jobs from the app's start against the stand-in's streams (MPEG-TS of silent AAC audio): live and
 * recorded playback, channel switching, mini-EPG, tracks, autostop, "Back to stream", record, deep links.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = AppHost.SCREEN, shadows = [AuthenticatingAccountManagerShadow::class])
class PlayerJobsTest {

    @Test
    fun liveChannelPlays() {
        AppHost().use { host ->
            val player = host.tuneFromTvSection()
            // The first live item the TV grid shows is expected to be the news24 channel.
            assertEquals("news24", (player.getMainPlayable() as LivePlayable).channel.id)
        }
    }

    @Test
    fun recordingPlaysToItsEnd() {
        AppHost().use { host ->
            val main = host.launchSignedIn()
            // The menu is already shown here because launchSignedIn waited for it, so one click is
            // enough and its result is ignored.
            main.clickItem { (it as? MenuSection)?.type == MenuSection.Type.PVR }
            // Inside runUntil, clickItem returns false until a movie recording is shown, so the
            // loop keeps ticking; the click itself ends the wait.
            host.runUntil { it.clickItem { item -> item is PvrItem.OfMovie } }
            // The detail's first action button is clicked, which is expected to be Play.
            host.runUntil { it.fragments<DetailRootFragment>().isNotEmpty() && it.clickItem { item -> item is ContentActionButton } }   // Play
            val player = host.playing()
            val recording = player.getMainPlayable() as PvrPlayable
            // The target is the time shift before the programme plus the recording's length, minus
            // 3 s. For example, 300 000 + 3 600 000 − 3 000 = 3 897 000 ms, which is 3 s before
            // the end.
            player.seekToInCurrentPlayback(player.getTimeShiftBeforeProgramMs() + recording.duration!!.millis - 3_000)
            // at its end the queue's next recording starts at once, so the COMPLETED state may fall between two ticks
            host.runUntil { player.getMainPlayable().let { it is PvrPlayable && it.record != recording.record } }
        }
    }

    @Test
    fun channelUpAndDigitsSwitchChannel() {
        AppHost().use { host ->
            val player = host.tuneFromTvSection()
            host.key(KeyEvent.KEYCODE_CHANNEL_UP)
            // From news24, CH+ is expected to reach movies.
            host.runUntil { player.channelId() == "movies" && player.state == PlayerState.PLAYING }
            host.key(KeyEvent.KEYCODE_3)
            // Waiting for the number dialog first means the next wait checks the switch that the
            // digit caused, not any earlier state.
            host.runUntil { it.fragments<ChannelNumberDialogFragment>().isNotEmpty() }
            // The digit 3 is expected to tune kids.
            host.runUntil { player.channelId() == "kids" && player.state == PlayerState.PLAYING }
        }
    }

    @Test
    fun downShowsMiniEpgWithProgrammes() {
        AppHost().use { host ->
            host.tuneFromTvSection()
            host.key(KeyEvent.KEYCODE_DPAD_DOWN)
            // More than one programme item is required, so a row holding only the current
            // programme does not pass.
            host.runUntil { main ->
                main.fragments<PlayerFragment>().single().isControlsOverlayVisible && main.shownItems().count { it is ChannelEpgItem.Data } > 1
            }
        }
    }

    @Test
    fun trackDialogListsTracks() {
        AppHost().use { host ->
            host.tuneFromTvSection()
            host.key(KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK)
            // The check looks at the text of every TextView in the dialog's view tree.
            host.runUntil { main ->
                main.fragments<TrackSelectorDialogFragment>().any { dialog ->
                    // the audio's English, the subtitles' Off and Czech (the third, English, lies below): each language in its own name, whole
                    dialog.requireView().allViews.filterIsInstance<TextView>().map { it.text.toString() }.toList().containsAll(listOf("Off", "Čeština", "English"))
                }
            }
        }
    }

    @Test
    fun autostopWarnsThenStops() {
        // The setting is in place before the player starts.
        AppHost().use { host ->
            host.app.preferences.debugAutostopPlayback = true   // the debug setting's 10 s
            host.tuneFromTvSection()
            // The warning is awaited first, so the test fails if playback stops without a warning
            // having been shown.
            host.runUntil { it.fragments<AutostopWarningDialogFragment>().isNotEmpty() }
            host.runUntil { it.fragments<AutostopStoppedDialogFragment>().isNotEmpty() }
        }
    }

    @Test
    fun backToStreamReturnsToThePlayer() {
        AppHost().use { host ->
            val player = host.tuneFromTvSection()
            host.key(KeyEvent.KEYCODE_PROG_GREEN)
            // The green key leaves the player for the menu. The Back to stream item is clicked
            // only once no PlayerFragment is resumed.
            host.runUntil { it.fragments<PlayerFragment>().isEmpty() && it.clickItem { item -> (item as? MenuSection)?.type == MenuSection.Type.BACK_TO_STREAM } }
            // The same controller must play again after the return.
            host.runUntil { it.fragments<PlayerFragment>().isNotEmpty() && player.state == PlayerState.PLAYING }
        }
    }

    @Test
    fun recordFromThePlayer() {
        AppHost().use { host ->
            val player = host.tuneFromTvSection()
            // Record is pressed only once the programme is recordable; an earlier key would find
            // nothing to record.
            host.runUntil { player.playbackRecordStatusState.value is MediaController.RecordStatus.Recordable }
            host.key(KeyEvent.KEYCODE_MEDIA_RECORD)
            host.runUntil { player.playbackRecordStatusState.value is MediaController.RecordStatus.Recorded }   // as the stand-in's actions say
        }
    }

    @Test
    fun deepLinkPlaysAChannel() {
        // No launch() call is made here. The deep link alone starts the app.
        AppHost().use { host ->
            host.openDeepLink("play/live/kids/0")
            assertEquals("kids", host.playing().channelId())
        }
    }

    @Test
    fun deepLinkOpensADetail() {
        AppHost().use { host ->
            val login = JSONObject(URL("${host.url}/api/device-login?" + host.pairing().let { "deviceId=${it.getString("deviceId")}&password=${it.getString("password")}" }).readText())
            // With duration=1, the first event in news24's window is taken as the programme on
            // air.
            val onAir = JSONObject(URL("${host.url}/api/epg?channels=news24&duration=1&PHPSESSID=${login.getString("PHPSESSID")}").readText())
                .getJSONArray("channels").getJSONObject(0).getJSONArray("events").getJSONObject(0).getString("eventId")
            host.openDeepLink("detail/event/$onAir")
            host.runUntil { it.fragments<DetailRootFragment>().isNotEmpty() }
        }
    }

    /** Opens the TV section (green key) and clicks its first channel, until the player plays it. */
    private fun AppHost.tuneFromTvSection(): MediaController {
        launchSignedIn()
        key(KeyEvent.KEYCODE_PROG_GREEN)
        // The let yields null when the grid view is absent, so == true treats that case as not yet
        // ready. A click is tried only once the grid has children, and the click searches every
        // grid of the activity.
        runUntil { main -> main.fragments<ChannelGridItemFragment>().any { f -> f.gridView?.let { it.childCount > 0 && f.activity!!.clickItem { item -> item is LivePlayable } } == true } }
        return playing()
    }

    /** The app's media controller, once its player plays. */
    private fun AppHost.playing(): MediaController {
        // The player counts as present once the main screen has a resumed PlayerFragment. Its
        // sibling PlaybackFragment owns the controller.
        val main = runUntil { it is MainActivity && it.fragments<PlayerFragment>().isNotEmpty() }
        val player = main.fragments<PlaybackFragment>().single().mediaController
        // The wait on PLAYING lets callers read the playable right away.
        runUntil { player.state == PlayerState.PLAYING }
        return player
    }

    /**
     * Null when the main playable is not live, so channel checks simply keep waiting.
     */
    private fun MediaController.channelId() = (getMainPlayable() as? LivePlayable)?.channel?.id

    /** A deep link opened on a device with the account while the app is not running: the system starts the activity the manifest declares for it. */
    private fun AppHost.openDeepLink(path: String) {
        // The account goes in first because the app is not running and must find a paired device
        // when it starts.
        addAccount()
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from an application
        // context.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("deeplink://${app.packageName}/$path")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The manifest's target is written into the intent because AppHost.start reads
        // intent.component.
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        // Robolectric only records this start. The host's next tick brings the activity up.
        app.startActivity(intent.setClassName(target.packageName, target.name))
    }

    private fun AppHost.pairing() = JSONObject(URL("$url/api/create-pairing?username=$LOGIN&password=$PASSWORD&type=androidtv").readText())

    /** The view holders of the items shown in the activity's Leanback grids and rows. */
    private fun Activity.shownHolders(): List<ItemBridgeAdapter.ViewHolder> =
        window.decorView.allViews.filterIsInstance<BaseGridView>().flatMap { grid ->
            (0 until grid.childCount).mapNotNull { grid.getChildViewHolder(grid.getChildAt(it)) as? ItemBridgeAdapter.ViewHolder }
        }.toList()

    /**
     * Only attached holders count, so items scrolled out of view are left out.
     */
    private fun Activity.shownItems(): List<Any?> = shownHolders().map { it.item }

    /** Clicks the first shown item that [matches]; false when none is shown. */
    private fun Activity.clickItem(matches: (Any?) -> Boolean): Boolean =
        shownHolders().firstOrNull { matches(it.item) }?.itemView?.performClick() != null
}
