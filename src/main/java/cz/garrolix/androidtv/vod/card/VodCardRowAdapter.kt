/*
 * Array adapter for one VOD row that renders through VodCardPresenterSelector and keeps its row
 * index.
 */
package cz.garrolix.androidtv.vod.card

import cz.garrolix.androidtv.component.leanback.adapter.LeanbackArrayAdapter

class VodCardRowAdapter(
	val rowIndex: Int) : LeanbackArrayAdapter<Any>(VodCardPresenterSelector()) {

	fun isFirstItem(item: Any?): Boolean {
		// Index 1 is the first card, after the show-all button at index 0.
		return item != null && indexOf(item) == 1
	}
}
