/*
 * Keeps the last initialized row view holder in viewHolder and clears it on unbind. The row's grid
 * is set to a fixed size, with item and child-layout animations turned off.
 */
package cz.garrolix.androidtv.player.epg

import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter

class LocalEpgListRowPresenter : ListRowPresenter() {

    var viewHolder: ViewHolder? = null

    override fun initializeRowViewHolder(holder: RowPresenter.ViewHolder) {
        super.initializeRowViewHolder(holder)
        val rowViewHolder = holder as ViewHolder
        this.viewHolder = rowViewHolder
        rowViewHolder.gridView?.setHasFixedSize(true)
        rowViewHolder.gridView?.itemAnimator = null // Skipping animations
        rowViewHolder.gridView?.setAnimateChildLayout(false) // Skipping animations
    }

    override fun onUnbindRowViewHolder(holder: RowPresenter.ViewHolder) {
        super.onUnbindRowViewHolder(holder)
        viewHolder = null
    }
}
