/*
 * Gives every item the one injected PosterListRowPresenter, so all similar-content rows show as
 * poster rows whatever the item type.
 */
package cz.garrolix.androidtv.detail.similar_content.components

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import cz.garrolix.androidtv.homescreen.poster.PosterListRowPresenter
import javax.inject.Inject

class SimilarContentPresenterSelector @Inject constructor(private val posterListRowPresenter: PosterListRowPresenter) : PresenterSelector() {

    /**
     * Ignores the item, even null, and returns the sole presenter at index 0.
     */
    override fun getPresenter(item: Any?): Presenter = getPresenters()[0]

    override fun getPresenters() = arrayOf(posterListRowPresenter)
}
