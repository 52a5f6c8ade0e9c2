/*
 * Creates one EpgSelectDayView per row and fills it from a SelectDayWrapper item. Unbinding does
 * nothing, so a reused view keeps its last content until it is bound again.
 */
package cz.garrolix.androidtv.epg.select_day.adapter

import android.view.ViewGroup

import androidx.leanback.widget.Presenter

import cz.garrolix.androidtv.epg.select_day.wrapper.SelectDayWrapper

class EpgSelectDayPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = EpgSelectDayView(parent.context).let(::ViewHolder)

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        // Items that are not a SelectDayWrapper, and holders whose view is not an
        // EpgSelectDayView, return early and leave the view unchanged.
        val wrapper = item as? SelectDayWrapper ?: return
        val view = viewHolder?.view as? EpgSelectDayView ?: return
        view.bind(wrapper)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
    }
}
