/*
 * Exercises the signed-in browse flows: radio and TV channel lists with tuning, recording filters,
 * search, and record and delete from the legacy detail. They work by reading and acting on the
 * items bound in the window's Leanback lists. The file-level helpers shownItems, selectItem and
 * plays are shared with other tests, alongside clickItem. Server state is read over HTTP through a
 * second session: session pairs another device with the test account, film finds an upcoming
 * event, and recordedEvents lists that session's recordings. Record and delete are therefore
 * checked as the server holds them, not as the screen shows them.
 */
package cz.garrolix.androidtv

import android.app.Activity
import android.view.KeyEvent
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.controller.PlayerState
import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playbase.Program
import cz.garrolix.android.entities.pvr.PvrItem
import cz.garrolix.android.entities.series.TitleType
import cz.garrolix.android.testing.AppGraph.Companion.LOGIN
import cz.garrolix.android.testing.AppGraph.Companion.PASSWORD
import cz.garrolix.android.testing.AuthenticatingAccountManagerShadow
import cz.garrolix.androidtv.AppHost.Companion.fragments
import cz.garrolix.androidtv.component.button.RectangleButtonView
import cz.garrolix.androidtv.detail.DetailRootFragment
import cz.garrolix.androidtv.eventdetail.buttons.DeleteMovieButton
import cz.garrolix.androidtv.eventdetail.buttons.RecordMovieButton
import cz.garrolix.androidtv.homescreen.wrapper.CategoryItem
import cz.garrolix.androidtv.main.menu.MenuSection
import cz.garrolix.androidtv.main.screenmanager.screen.OldDetailScreen
import cz.garrolix.androidtv.player.PlayerFragment
import cz.garrolix.androidtv.pvr.PvrButton
import cz.garrolix.androidtv.pvr.PvrFragment
import cz.garrolix.androidtv.search.SearchFragment
import cz.garrolix.androidtv.search.wrappers.KeyboardKey
import java.net.URL
import java.net.URLEncoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.joda.time.DateTime
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = AppHost.SCREEN, shadows = [AuthenticatingAccountManagerShadow::class])
class BrowseJobsTest {

    /** Menu Radio lists the radio channels; GREEN opens the TV list, and a channel's click opens the player on its live stream. */
    @Test
    fun channelListsAndTuning() {
        AppHost().use { host ->
            val main = host.launchSignedIn()
            // Menu sections are bound items of a Leanback list too, so clickItem finds the Radio
            // entry by its type.
            main.clickItem { it is MenuSection && it.type == MenuSection.Type.RADIO }
            host.runUntil { it.shownItems().any { item -> item is LivePlayable } }
            // Comparing sets checks exactly these channel ids, ignoring order and repeats; any
            // other live channel in the shown lists fails the test.
            assertEquals(setOf("radio1", "jazz"), main.shownItems().filterIsInstance<LivePlayable>().map { it.channel.id }.toSet())

            main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PROG_GREEN))
            // clickItem returns false until the movies channel is bound, so runUntil keeps
            // retrying until the click has actually been made.
            host.runUntil { it.clickItem { item -> item is LivePlayable && item.channel.id == "movies" } }
            // Both the player fragment and the controller's state must agree; plays is false while
            // the playback is missing, is another channel, or has ended in ERROR.
            host.runUntil { it.fragments<PlayerFragment>().isNotEmpty() && main.mediaController.plays("movies") }
            // The URL must lie under the host's live stream path for movies; the !! on the URL
            // fails the test if playback has no URL yet.
            assertTrue(main.mediaController.playback!!.getPlaybackUrl()!!.startsWith("${host.url}/stream/live/movies/"))
        }
    }

    /**
     * Menu Recordings lists the stand-in's recordings (single recordings first, then their series); the filter
     * buttons narrow the list to series or to TV shows, and back to all.
     */
    @Test
    fun recordingsFilter() {
        AppHost().use { host ->
            val main = host.launchSignedIn()
            main.clickItem { it is MenuSection && it.type == MenuSection.Type.PVR }
            host.runUntil { it.fragments<PvrFragment>().isNotEmpty() && it.shownItems().any { item -> item is PvrItem } }
            // Right after loading, the unfiltered list starts with a single recording (OfMovie)
            // rather than a series.
            assertTrue(main.shownItems().filterIsInstance<PvrItem>().first() is PvrItem.OfMovie)

            // The filter changes on selection alone, as the next wait shows, so selecting the
            // button stands in for moving DPAD focus onto it.
            main.selectItem { it is PvrButton.SeriesOnly }
            // The isNotEmpty check matters because all() is true on an empty list, which would
            // pass while the list is reloading; every item must be a SERIES-type series.
            host.runUntil { it.recordings().let { items -> items.isNotEmpty() && items.all { item -> item is PvrItem.OfSeries && item.series.type == TitleType.SERIES } } }
            main.selectItem { it is PvrButton.TvShowsOnly }
            host.runUntil { it.recordings().let { items -> items.isNotEmpty() && items.all { item -> item is PvrItem.OfSeries && item.series.type == TitleType.TV_SHOW } } }
            main.selectItem { it is PvrButton.All }
            // Under All, a single recording is first again, so the unfiltered order is back.
            host.runUntil { it.recordings().firstOrNull() is PvrItem.OfMovie }
        }
    }

    /**
     * Keeps only recordings; the filter buttons and other bound items of the shown lists are
     * dropped.
     */
    private fun Activity.recordings() = shownItems().filterIsInstance<PvrItem>()

    /** Menu Search: the on-screen keyboard types a query, the stand-in's results show, and a programme's click opens its detail. */
    @Test
    fun search() {
        AppHost().use { host ->
            val main = host.launchSignedIn()
            main.clickItem { it is MenuSection && it.type == MenuSection.Type.SEARCH }
            host.runUntil { it.fragments<SearchFragment>().isNotEmpty() && it.shownItems().any { item -> item is KeyboardKey.Letter } }
            "ROAD".forEach { letter -> assertTrue(main.clickItem { it == KeyboardKey.Letter(letter.toString()) }) }
            // Results arrive after typing, so the click is retried until the programme titled The
            // Long Road is bound.
            host.runUntil { it.clickItem { item -> item is CategoryItem && item.content.title == "The Long Road" } }
            host.runUntil { it.fragments<DetailRootFragment>().isNotEmpty() }
        }
    }

    /** The legacy detail of a coming film: Record makes a recording on the stand-in, and Delete (confirmed) removes it. */
    @Test
    fun legacyDetailRecordAndDelete() {
        AppHost().use { host ->
            val main = host.launchSignedIn()
            // A session of its own, separate from the app's, so the test reads the recordings the
            // server holds for the account.
            val session = session(host)
            // The eventId of a film that has not started, so Record applies to it.
            val event = film(host, session)
            // Opens the legacy detail by posting the screen on the screen manager's bus; the
            // Program carries the event id, the movies channel and start and end set to now.
            main.screenManagerBus.changeScreenMessage.post(
                OldDetailScreen(Program(event, "movies", startTime = DateTime.now(), endTime = DateTime.now()), DetailContext.BROADCAST_FROM_EPG, playCollectorData = null)
            )
            host.runUntil { it.clickItem { item -> item is RecordMovieButton } }
            // Polled over HTTP until the server lists the event among the account's recordings.
            host.runUntil { recordedEvents(host, session).contains(event) }

            host.runUntil { it.clickItem { item -> item is DeleteMovieButton } }
            // Delete asks for confirmation; the one shown RectangleButtonView's positive button
            // confirms it, and single fails if none or several are shown.
            main.window.decorView.descendants().filterIsInstance<RectangleButtonView>().map { it.binding.positiveButton }.single { it.isShown }.performClick()
            host.runUntil { !recordedEvents(host, session).contains(event) }
        }
    }

    /**
     * Fetches get-pvr-info for the session and returns one event id per record.
     */
    private fun recordedEvents(host: AppHost, session: String): List<String> {
        val records = JSONObject(URL("${host.url}/api/get-pvr-info?PHPSESSID=$session").readText()).getJSONArray("records")
        // Only the first event of each record counts: records [{events:[e1,e2]},{events:[e3]}]
        // give [e1, e3].
        return (0 until records.length()).map { records.getJSONObject(it).getJSONArray("events").getString(0) }
    }
}

/** A session of the account's own (another device), to read the stand-in's state as the service has it. */
internal fun session(host: AppHost): String {
    // Pairing with the test account's login and password returns a deviceId and password;
    // device-login with those returns the PHPSESSID of the new session.
    val pairing = JSONObject(URL("${host.url}/api/create-pairing?username=$LOGIN&password=$PASSWORD&type=androidtv").readText())
    return JSONObject(URL("${host.url}/api/device-login?deviceId=${pairing.getString("deviceId")}&password=${pairing.getString("password")}").readText())
        .getString("PHPSESSID")
}

/** A film on [channel] ("Movie Club" unless named) that has not started yet. */
internal fun film(host: AppHost, session: String, channel: String = "movies"): String {
    // The window starts one hour from now, formatted as yyyy-MM-dd HH:mm and URL-encoded (the
    // space becomes +), so the events returned lie in the future.
    val from = URLEncoder.encode(LocalDateTime.now().plusHours(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")), "UTF-8")
    val events = JSONObject(URL("${host.url}/api/epg?PHPSESSID=$session&channels=$channel&time=$from&duration=720").readText())
        .getJSONArray("channels").getJSONObject(0).getJSONArray("events")
    // The first event titled The Long Road or Midnight Run; first throws NoSuchElementException if
    // neither is in the window.
    return (0 until events.length()).map { events.getJSONObject(it) }.first { it.getString("title") in setOf("The Long Road", "Midnight Run") }.getString("eventId")
}

/**
 * The player was handed the live stream of [channel]: a refused playable (PIN, no access, no URL) ends in ERROR at
 * once, while a started one is preparing or further on (whether frames come is the stream's matter).
 */
internal fun MediaController.plays(channel: String): Boolean =
    playback?.playable.let { it is LivePlayable && it.channel.id == channel } && (state == PlayerState.PREPARING || state.isPlaybackReady)

/** The items of the shown Leanback lists and grids (the bound ones). */
internal fun Activity.shownItems(): List<Any?> =
    window.decorView.descendants().filterIsInstance<RecyclerView>().filter { it.isShown }.flatMap { list ->
        (0 until list.childCount).mapNotNull { (list.getChildViewHolder(list.getChildAt(it)) as? ItemBridgeAdapter.ViewHolder)?.item }
    }.toList()

/** Selects the shown item that matches, as DPAD focus moving onto it does. */
internal fun Activity.selectItem(match: (Any?) -> Boolean) {
    // The first shown grid with a matching laid-out child; first throws if no shown grid has one.
    val list = window.decorView.descendants().filterIsInstance<BaseGridView>().filter { it.isShown }.first { list ->
        (0 until list.childCount).any { match((list.getChildViewHolder(list.getChildAt(it)) as? ItemBridgeAdapter.ViewHolder)?.item) }
    }
    // Here the cast is unchecked, so any child with another kind of holder in the chosen grid
    // throws ClassCastException.
    val child = (0 until list.childCount).map { list.getChildAt(it) }.first { match((list.getChildViewHolder(it) as ItemBridgeAdapter.ViewHolder).item) }
    // The adapter position, not the child index, is selected, because the first laid-out child
    // need not be item 0 once the grid has scrolled.
    list.setSelectedPosition(list.getChildAdapterPosition(child))
}
