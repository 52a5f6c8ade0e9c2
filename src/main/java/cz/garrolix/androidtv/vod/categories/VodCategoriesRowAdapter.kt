/*
 * Plain ArrayObjectAdapter subtype whose items are drawn by the supplied presenter.
 */
package cz.garrolix.androidtv.vod.categories

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Presenter

class VodCategoriesRowAdapter(presenter: Presenter) : ArrayObjectAdapter(presenter)
