/*
 * Leanback presenter that builds a VodButtonView for each slot and binds a VodShowAllButton to it,
 * while unbinding does nothing.
 */
package cz.garrolix.androidtv.vod.button

import android.view.ViewGroup
import androidx.leanback.widget.Presenter

open class VodButtonPresenter : Presenter() {

	override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {

		val cardView = VodButtonView(parent.context)

		return ViewHolder(cardView)
	}

	override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {

		// A null item leaves the view as it is, and any other non-button item fails the cast.
		if (item != null) {
			(viewHolder?.view as VodButtonView).bind(item as VodShowAllButton)
		}
	}

	override fun onUnbindViewHolder(viewHolder: ViewHolder?) { }

}
