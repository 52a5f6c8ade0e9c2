/*
 * Leanback presenter that creates a VodCategoryGroupView for each view holder and shows a
 * VodCategoryGroup's name in it.
 */
package cz.garrolix.androidtv.vod.groups

import android.view.ViewGroup

import androidx.leanback.widget.Presenter

import cz.garrolix.android.entities.vod.VodCategoryGroup

class VodCategoryGroupPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val categoryView = VodCategoryGroupView(parent.context)
        return Presenter.ViewHolder(categoryView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // A null or non-group item returns here, so the view keeps whatever it was last bound
        // with.
        val categoryGroup = (item as? VodCategoryGroup) ?: return

        (viewHolder.view as? VodCategoryGroupView)?.bind(categoryGroup)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
        // do nothing
    }
}
