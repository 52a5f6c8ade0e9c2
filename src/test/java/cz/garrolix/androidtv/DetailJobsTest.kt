/*
 * Opens content details through MainActivity's detail resolver and drives their buttons. The
 * server's changes show only as the buttons a reloaded detail offers. Buttons are
 * RectangleButton.Dynamic items of the detail's buttons fragment, found and clicked by name.
 * clickDetailButton first waits for the name to appear, so each step can follow the reload that
 * the previous one caused.
 */
package cz.garrolix.androidtv

import cz.garrolix.android.entities.context.DetailContext
import cz.garrolix.android.testing.AuthenticatingAccountManagerShadow
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.androidtv.AppHost.Companion.fragments
import cz.garrolix.androidtv.component.button.RectangleButton
import cz.garrolix.androidtv.detail.DetailFragment
import cz.garrolix.androidtv.detail.episode.EpisodesInfoFragment
import cz.garrolix.androidtv.homescreen.wrapper.CategoryItem
import cz.garrolix.androidtv.main.MainActivity
import cz.garrolix.androidtv.player.PlayerFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = AppHost.SCREEN, shadows = [AuthenticatingAccountManagerShadow::class])
class DetailJobsTest {

    /**
     * The detail of a programme on air (the first of the home screen's "On air now" row): Record sends the server's
     * record action, and the detail reloads with the server's Delete recording in its place; Play opens the player.
     * The detail of a VOD series: Episodes lists its episodes.
     */
    @Test
    fun detailActionsRecordPlayAndListEpisodes() {
        AppHost().use { host ->
            val main = host.launchSignedIn()
            // Recommendations load after sign-in, so they are awaited before one is picked.
            host.runUntil { it.leanbackItems().any { (_, item) -> item is CategoryItem.Poster.Recommendation } }
            val onAir = host.activity.leanbackItems().map { it.second }.filterIsInstance<CategoryItem.Poster.Recommendation>()
                .first { it.content.id!!.startsWith("channelEvent:") }

            main.openDetail(onAir.content.id!!, DetailContext.BROADCAST_FROM_EPG)
            host.clickDetailButton("Record")
            // The click itself returns nothing to check; success is the reloaded detail offering
            // Delete recording.
            host.runUntil { detailButtons(it).contains("Delete recording") }
            host.clickDetailButton("Play")
            host.runUntil { it.fragments<PlayerFragment>().isNotEmpty() }

            // The series is opened by its id in the server's data; the next wait expects its
            // episode grid to hold exactly two items.
            main.openDetail("vodEntry:504", DetailContext.VOD_FROM_CATEGORY)
            host.clickDetailButton("Episodes")
            host.runUntil { episodes -> episodes.fragments<EpisodesInfoFragment.EpisodesFragment>().any { (it.gridView?.adapter?.itemCount ?: 0) == 2 } }
        }
    }

    private fun MainActivity.openDetail(contentId: String, context: DetailContext) =
        detailResolver.openDetail(contentId = contentId, detailContext = context, source = SourcePlay.HOME_SCREEN)

    /**
     * Collects the names of Dynamic buttons across all attached buttons fragments; buttons of
     * other kinds have no name here and are skipped.
     */
    private fun detailButtons(activity: android.app.Activity) = activity.fragments<DetailFragment.ButtonsFragment>()
        .flatMap { it.requireView().leanbackItems() }.mapNotNull { (it.second as? RectangleButton.Dynamic)?.name }

    private fun AppHost.clickDetailButton(name: String) {
        runUntil { detailButtons(it).contains(name) }
        // single requires exactly one buttons fragment at click time, so a detail stacked on
        // another would fail here.
        activity.fragments<DetailFragment.ButtonsFragment>().single().requireView()
            .clickLeanbackItem { (it as? RectangleButton.Dynamic)?.name == name }
    }
}
