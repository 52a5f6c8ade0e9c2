/*
 * Configures a leanback list row for poster cards: it sets a poster offset dimension, turns off
 * rounded child corners, uses the default shadow and skips update animations.
 */
package cz.garrolix.androidtv.homescreen.poster

import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.RowPresenter
import cz.garrolix.androidtv.R
import cz.garrolix.androidtv.component.leanback.ShadowableLeftEdgeListRowPresenter
import javax.inject.Inject

open class PosterListRowPresenter @Inject constructor() : ShadowableLeftEdgeListRowPresenter(2) {

    init {
        offsetResource = R.dimen.poster_presenter_offset
        enableChildRoundedCorners(false)
    }

    /**
     * After the base bind, the row's grid stops clipping its children, so cards may draw outside
     * the grid's bounds.
     */
    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any) {
        super.onBindRowViewHolder(holder, item)
        (holder.view as ListRowView).gridView.clipChildren = false
    }

    override fun isUsingDefaultShadow(): Boolean = true

    override val isUsingUpdateAnimations: Boolean = false

}
