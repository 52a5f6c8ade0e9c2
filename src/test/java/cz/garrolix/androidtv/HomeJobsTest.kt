/*
 * Checks the home screen rows by clicking the views that Leanback presenters made for their items.
 * leanbackItems walks a view tree and pairs each bound item with its presenter's view, and
 * clickLeanbackItem clicks the first pair that matches; the detail tests use both. The test opens
 * a recommendation's detail, goes back, then plays a channel. It compares the channel's playable
 * id with the media controller's main playable.
 */
package cz.garrolix.androidtv

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.recyclerview.widget.RecyclerView
import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.testing.AuthenticatingAccountManagerShadow
import cz.garrolix.androidtv.AppHost.Companion.fragments
import cz.garrolix.androidtv.detail.DetailRootFragment
import cz.garrolix.androidtv.homescreen.wrapper.CategoryItem
import cz.garrolix.androidtv.main.MainActivity
import cz.garrolix.androidtv.player.PlayerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = AppHost.SCREEN, shadows = [AuthenticatingAccountManagerShadow::class])
class HomeJobsTest {

    /**
     * The home screen (the first section after sign-in) shows its rows: an "On air now" recommendation opens its
     * detail; back on the home screen, a channel of the channel row plays that channel live in the player.
     */
    @Test
    fun homeRowsPlayAChannelAndOpenADetail() {
        AppHost().use { host ->
            val main = host.launchSignedIn()
            // The rows fill after sign-in, so a recommendation is awaited before any lookup.
            host.runUntil { it.leanbackItems().any { (_, item) -> item is CategoryItem.Poster.Recommendation } }
            // The first of the pair is the presenter's view, so the click reaches the item's own
            // click handling.
            host.activity.leanbackItems().first { (_, item) -> item is CategoryItem.Poster.Recommendation }.first.performClick()
            // The fragment must have its view, not just be attached, for the detail to count as
            // open.
            host.runUntil { it.fragments<DetailRootFragment>().any { detail -> detail.view != null } }

            @Suppress("DEPRECATION") main.onBackPressed()   // the back key's handler
            // After going back the home rows are bound again; polling waits for an item of the
            // channel row.
            host.runUntil { it.leanbackItems().any { (_, item) -> item is CategoryItem.Channel } }
            val channel = host.activity.leanbackItems().first { (_, item) -> item is CategoryItem.Channel }
            channel.first.performClick()
            host.runUntil { it.fragments<PlayerFragment>().isNotEmpty() && main.mediaController.getMainPlayable() is LivePlayable }
            // The controller's main playable must be the one bound to the clicked channel, not
            // merely some live channel.
            assertEquals((channel.second as CategoryItem).playable.id, main.mediaController.getMainPlayable()!!.id)
        }
    }
}

/** The leanback items laid out in the activity's window: each item's view (the one its presenter made) with the item bound to it. */
internal fun Activity.leanbackItems(): List<Pair<View, Any?>> = window.decorView.leanbackItems()

/** The leanback items laid out under this view. */
internal fun View.leanbackItems(): List<Pair<View, Any?>> {
    // Results are gathered recursively into this list, parent lists before the lists nested inside
    // them.
    val found = mutableListOf<Pair<View, Any?>>()
    // A RecyclerView contributes its laid-out children that have ItemBridgeAdapter holders;
    // holders of other kinds are skipped.
    if (this is RecyclerView) {
        for (i in 0 until childCount) {
            // the presenter's own view, which a shadow or focus wrapper may hold
            (getChildViewHolder(getChildAt(i)) as? ItemBridgeAdapter.ViewHolder)?.let { found += it.viewHolder.view to it.item }
        }
    }
    // Every ViewGroup is walked into, RecyclerViews included, so rows nested in a vertical grid
    // add their items after the grid's own.
    if (this is ViewGroup) for (i in 0 until childCount) found += getChildAt(i).leanbackItems()
    return found
}

/** Clicks the first laid-out leanback item under this view that [matches], as the remote's OK does. */
internal fun View.clickLeanbackItem(matches: (Any?) -> Boolean) = leanbackItems().first { (_, item) -> matches(item) }.first.performClick()

