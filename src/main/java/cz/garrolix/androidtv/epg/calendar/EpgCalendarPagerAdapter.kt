/*
 * Shows the EPG calendar in a ViewPager as one month per page, each page inflating a seven-column
 * grid backed by an EpgCalendarDayAdapter built from buildCalendarMonth for that page's month. Day
 * adapters are cached by page index in monthAdapters, so revisiting a page reuses its adapter
 * rather than rebuilding the month. Focus events from day cells update focusedDay, which starts as
 * initialDay. The page count and first month are read lazily from epgEdgeInfo, and
 * getFirstDayOfMonth and getPageIndex convert between page indexes and dates.
 */
package cz.garrolix.androidtv.epg.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.PagerAdapter

import cz.garrolix.android.common.epg.getCalendarFirstPageDate
import cz.garrolix.android.common.epg.getCalendarPageIndex
import cz.garrolix.android.common.epg.getCalendarTotalPageCount
import cz.garrolix.android.common.time.EpgEdgeInfo
import cz.garrolix.android.common.time.TimeInfo
import cz.garrolix.android.entities.epg.EpgCalendarDay
import cz.garrolix.android.entities.epg.buildCalendarMonth
import cz.garrolix.androidtv.databinding.EpgCalendarGridBinding
import cz.garrolix.androidtv.epg.calendar.day.EpgCalendarDayAdapter

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import org.joda.time.DateTime

class EpgCalendarPagerAdapter @AssistedInject constructor(
    @Assisted private val initialDay: DateTime,
    @Assisted private val onItemClickedListener: (EpgCalendarDay) -> Unit,
    private val timeInfo: TimeInfo,
    val epgEdgeInfo: EpgEdgeInfo
) : PagerAdapter() {

    @AssistedFactory
    interface Factory {
        fun create(
            initialDay: DateTime,
            onItemClickedListener: (EpgCalendarDay) -> Unit
        ): EpgCalendarPagerAdapter
    }

    /**
     * Lazy, so epgEdgeInfo is first read when the pager asks for the count, not at construction.
     */
    private val totalPages by lazy { getCalendarTotalPageCount(epgEdgeInfo) }
    private val firstPageMonth by lazy { getCalendarFirstPageDate(epgEdgeInfo) }
    /**
     * Entries are added in instantiateItem and never removed by destroyItem, so an adapter and its
     * bound views outlive its page.
     */
    private val monthAdapters = mutableMapOf<Int, EpgCalendarDayAdapter>()

    var focusedDay = initialDay
        private set

    /**
     * Passed to every day adapter, so whichever cell on any page gains focus becomes the
     * focusedDay that callers read.
     */
    private val onItemFocusedListener: (EpgCalendarDay) -> Unit = { day ->
        focusedDay = day.day
    }

    override fun getCount() = totalPages

    /**
     * Works because instantiateItem returns the root view itself as the page key.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = EpgCalendarGridBinding.inflate(LayoutInflater.from(container.context), container, false)

        // A cached adapter keeps its day list, so revisiting a page does not call
        // buildCalendarMonth again.
        val adapter = monthAdapters[position]
            ?: EpgCalendarDayAdapter(
                onItemFocusedListener = onItemFocusedListener,
                onItemClickedListener = onItemClickedListener,
                buildCalendarMonth(
                    pageIndex = position,
                    firstDayOfPage = getFirstDayOfMonth(position),
                    epgEdgeInfo,
                    timeInfo
                )
            ).also {
                monthAdapters[position] = it
            }

        binding.calendarGridView.apply {
            // One column per day of the week
            layoutManager = GridLayoutManager(container.context, 7)
            this.adapter = adapter
        }

        container.addView(binding.root)

        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Only the view is removed; the page's adapter stays cached for reuse.
        container.removeView(obj as View)
    }

    fun getFirstDayOfMonth(pageIndex: Int): DateTime {
        // Page indexes count months from firstPageMonth, so page 2 is two months after the first
        // page's date.
        return firstPageMonth.plusMonths(pageIndex)
    }

    fun getPageIndex(dateTime: DateTime): Int {
        return getCalendarPageIndex(firstPageMonth, dateTime)
    }

    fun selectDay(pageIndex: Int, day: DateTime) {
        // Does nothing if the page has no adapter yet or that day's cell has not been bound, so
        // the page must be instantiated and laid out first.
        monthAdapters[pageIndex]?.getViewByDay(day)?.requestFocus()
    }

    fun clear() {
        // Empties each adapter's map of bound views; the adapters themselves stay cached.
        monthAdapters.values.forEach { it.clear() }
    }

    // Pages are always recreated on data set change
    override fun getItemPosition(obj: Any) = POSITION_NONE
}
