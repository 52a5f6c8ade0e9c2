/*
 * Turns a fixed list of calendar days into day cells, wiring each cell's click and focus to the
 * given listeners. It also records the view bound to each date, so the pager can look up a cell by
 * date and request focus on it.
 */
package cz.garrolix.androidtv.epg.calendar.day

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cz.garrolix.android.entities.epg.EpgCalendarDay

import org.joda.time.DateTime

class EpgCalendarDayAdapter (
    private val onItemFocusedListener: ((EpgCalendarDay) -> Unit),
    private val onItemClickedListener: ((EpgCalendarDay) -> Unit),
    private val data: List<EpgCalendarDay>
) : RecyclerView.Adapter<EpgCalendarDayAdapter.ViewHolder>() {

    /**
     * Written on every bind, so it holds the view most recently bound to each date; it is emptied
     * only by clear.
     */
    private val boundViews = mutableMapOf<DateTime, EpgCalendarDayView>()

    class ViewHolder(
        val v: EpgCalendarDayView,
        private val onItemClickedListener: ((EpgCalendarDay) -> Unit)
    ) : RecyclerView.ViewHolder(v) {

        fun bind(day: EpgCalendarDay) {
            v.bind(day)
            // Set again on each bind so a recycled view reports the day it currently shows.
            v.setOnClickListener {
                onItemClickedListener.invoke(day)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = EpgCalendarDayView(parent.context)
        // Set once per view because the focus listener is the same for every day.
        v.onFocusedListener = onItemFocusedListener

        return ViewHolder(
            v = v,
            onItemClickedListener = onItemClickedListener
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val day = data[position]
        holder.bind(day)

        boundViews[day.day] = holder.v
    }

    override fun getItemCount() = data.size

    fun getViewByDay(day: DateTime) = boundViews[day]

    fun clear() {
        boundViews.clear()
    }
}
