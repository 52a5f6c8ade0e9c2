/*
 * Leanback presenter that builds a PosterView for each card and binds a Playable to it. Null items
 * are skipped and unbinding does nothing.
 */
package cz.garrolix.androidtv.vod.card

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.androidtv.component.card.PosterView

class VodCardPresenter : Presenter() {

	override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {

		val cardView = PosterView(parent.context)

		return ViewHolder(cardView)
	}

	override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {

		// Only Playable items reach this presenter through VodCardPresenterSelector, so the cast
		// holds there.
		if (item != null) {
			(viewHolder?.view as PosterView).bind(item as Playable)
		}
	}

	override fun onUnbindViewHolder(viewHolder: ViewHolder?) { }

}
