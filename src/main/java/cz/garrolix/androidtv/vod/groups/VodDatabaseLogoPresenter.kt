/*
 * Leanback presenter that wraps each VodDatabase item in a VodDatabaseLogoView and shows its logo;
 * other items return without binding, and unbinding leaves the view as it is.
 */
package cz.garrolix.androidtv.vod.groups

import android.view.ViewGroup

import androidx.leanback.widget.Presenter

import cz.garrolix.android.entities.vod.VodDatabase

class VodDatabaseLogoPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(VodDatabaseLogoView(parent.context))

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val vodDatabase = item as? VodDatabase ?: return
        (viewHolder.view as? VodDatabaseLogoView)?.bindDatabase(vodDatabase)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
        // do nothing
    }
}
