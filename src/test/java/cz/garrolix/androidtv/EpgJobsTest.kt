/*
 * Drives the TV guide. The yellow key opens it, the day list and calendar dialog change its day,
 * and an event's click opens its detail. State the fragments do not expose is read by reflection.
 * The EPG fragment's adapter field gives the grid's left edge time. The calendar day view's
 * boundDay field gives the day each cell stands for. Fixed host.run calls let pending input
 * handling settle between steps.
 */
package cz.garrolix.androidtv

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import cz.garrolix.android.entities.epg.EpgCalendarDay
import cz.garrolix.android.testing.AuthenticatingAccountManagerShadow
import cz.garrolix.androidtv.AppHost.Companion.fragments
import cz.garrolix.androidtv.detail.DetailRootFragment
import cz.garrolix.androidtv.epg.EpgFragment
import cz.garrolix.androidtv.epg.adapter.EpgAdapter
import cz.garrolix.androidtv.epg.calendar.EpgCalendarDialogFragment
import cz.garrolix.androidtv.epg.calendar.day.EpgCalendarDayView
import cz.garrolix.androidtv.epg.item.EpgEventView
import cz.garrolix.androidtv.epg.select_day.EpgSelectDayInnerFragment
import org.joda.time.DateTime
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = AppHost.SCREEN, shadows = [AuthenticatingAccountManagerShadow::class])
class EpgJobsTest {

    /**
     * TV guide (yellow): X opens the day choice, its calendar entry the calendar; a day picked there moves the grid to
     * that day. Then an event's click opens its detail.
     */
    @Test
    fun dayPickAndEventDetail() {
        AppHost().use { host ->
            val main = host.launchSignedIn()
            main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PROG_YELLOW))
            // The guide counts as ready only once its adapter field is set and at least one event
            // view is shown; the single fragment is then taken from the activity runUntil returns.
            val epg = host.runUntil { it.fragments<EpgFragment>().any { f -> f.adapter() != null && f.events().isNotEmpty() } }
                .fragments<EpgFragment>().single()
            // Yesterday at midnight, the day picked in the calendar and the value the grid's left
            // edge is later compared with.
            val yesterday = DateTime.now().minusDays(1).withTimeAtStartOfDay()

            host.run(200)
            main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_X))
            val days = host.runUntil { it.fragments<EpgSelectDayInnerFragment>().any { f -> f.itemCount() > 0 } }
                .fragments<EpgSelectDayInnerFragment>().single()
            // The last entry of the day list is the one that opens the calendar.
            days.clickPosition(days.itemCount() - 1)
            // A cell matches only if shown, bound to yesterday and marked available; a non-null
            // result also means the dialog has been laid out.
            val calendar = host.runUntil { it.fragments<EpgCalendarDialogFragment>().any { f -> f.dayView(yesterday) != null } }
                .fragments<EpgCalendarDialogFragment>().single()
            calendar.dayView(yesterday)!!.performClick()
            // The grid has moved once its left edge, taken to the start of its day, equals
            // yesterday; a later time on the same day also counts.
            host.runUntil { epg.adapter()!!.getLeftEdgeTime().withTimeAtStartOfDay() == yesterday }

            host.runUntil { epg.events().isNotEmpty() }
            // event clicks just after the calendar was asked for are taken for the OK that opened it
            host.run(1000)
            epg.events().first().performClick()
            host.runUntil { it.fragments<DetailRootFragment>().isNotEmpty() }
        }
    }

    /**
     * Reads the private adapter field by reflection; the result is null until the fragment has set
     * it.
     */
    private fun EpgFragment.adapter() = EpgFragment::class.java.getDeclaredField("adapter").run { isAccessible = true; get(this@adapter) as EpgAdapter? }

    private fun EpgFragment.events() = view?.descendants()?.filterIsInstance<EpgEventView>()?.filter { it.isShown }?.toList().orEmpty()

    /**
     * Cells without a bound day give null, and == true turns that into no match.
     */
    private fun EpgCalendarDialogFragment.dayView(day: DateTime) = view?.descendants()?.filterIsInstance<EpgCalendarDayView>()
        ?.firstOrNull { it.isShown && (boundDay.get(it) as EpgCalendarDay?)?.let { d -> d.day.isEqual(day) && d.isAvailable } == true }

    /**
     * A member extension, so inside this class it is chosen over the top-level View.descendants;
     * it yields the view first, then each child's subtree in order.
     */
    private fun View.descendants(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.descendants() } ?: emptySequence())

    /**
     * The reflective field handle is made accessible once per test instance and reused for every
     * cell.
     */
    private val boundDay = EpgCalendarDayView::class.java.getDeclaredField("boundDay").apply { isAccessible = true }
}
