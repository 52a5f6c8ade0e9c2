/*
 * Gives each view holder a new PvrItemView and binds only PvrItem values to it. Unbinding does
 * nothing.
 */
package cz.garrolix.androidtv.pvr.adapter

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import cz.garrolix.android.entities.pvr.PvrItem

class PvrItemPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(PvrItemView(parent.context))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        // Any other item type, or a holder whose view is not a PvrItemView, is skipped without
        // error.
        val pvrItem = item as? PvrItem ?: return
        (viewHolder?.view as? PvrItemView)?.bind(pvrItem)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {

    }
}
