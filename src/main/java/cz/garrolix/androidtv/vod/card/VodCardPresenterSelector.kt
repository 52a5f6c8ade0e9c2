/*
 * Picks the show-all button presenter or the poster presenter for each item of a VOD row.
 */
package cz.garrolix.androidtv.vod.card

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.androidtv.vod.button.VodButtonPresenter
import cz.garrolix.androidtv.vod.button.VodShowAllButton

class VodCardPresenterSelector : PresenterSelector() {

	/**
	 * The order is fixed because getPresenter picks by index: 0 is the button and 1 is the cards.
	 */
	private val presenterArray: Array<Presenter> = arrayOf(VodButtonPresenter(),  VodCardPresenter())

	override fun getPresenters(): Array<Presenter> {
		return presenterArray
	}

	override fun getPresenter(item: Any?): Presenter {
		// presenters returns this same array, so each call hands back the same two instances, and
		// any other item type throws.
		return when (item) {
			is VodShowAllButton -> presenters[0]
			is Playable -> presenters[1]
			else -> throw IllegalArgumentException("Unknown type class")
		}
	}
}
