/*
 * Poster row presenter with shadowContent turned off, used for search rows by
 * SearchPresenterSelector.
 */
package cz.garrolix.androidtv.search.components

import cz.garrolix.androidtv.homescreen.poster.PosterListRowPresenter

import javax.inject.Inject

class NonShadowablePosterListRowPresenter @Inject constructor() : PosterListRowPresenter() {

    override var shadowContent = false

}
