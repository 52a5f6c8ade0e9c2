/*
 * Binds a Leanback list row of VOD items, setting the grid's item spacing from a dimension
 * resource and selecting the group that the callback reports as active. The callback is read on
 * each bind.
 */
package cz.garrolix.androidtv.vod.groups

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.RowPresenter

import cz.garrolix.android.entities.vod.VodCategoryGroup
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.leanback.ShadowableListRowPresenter

import timber.log.Timber

class VodCategoryGroupListRowPresenter(
    private val getActiveGroup: () -> VodCategoryGroup?
) : ShadowableListRowPresenter(3) {
    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder?, item: Any?) {
        super.onBindRowViewHolder(holder, item)

        // The as? casts leave these null when the row, adapter or view has another type, and the
        // steps below then do nothing.
        val row = holder?.row as? ListRow
        val arrayObjectAdapter = row?.adapter as? ArrayObjectAdapter
        val listRowView = holder?.view as? ListRowView
        listRowView?.gridView?.apply {
            val itemSpacing = resources.getDimensionPixelSize(R.dimen.vod_category_group_item_spacing)
            setItemSpacing(itemSpacing)
        }

        // This is -1 when the active group is null or not in the adapter, or when there is no
        // adapter; the current selection is then kept.
        val position = arrayObjectAdapter?.indexOf(getActiveGroup()) ?: -1

        if (position != -1) {
            listRowView?.gridView?.apply {
                setSelectedPosition(position)
            }
        }
        Timber.d("#VOD holder bound ${holder?.view?.javaClass?.simpleName} => pos = $position")
    }
}
