/*
 * Picks a non-shadow row presenter for each search row: channel rows get the channel presenter and
 * other ListRowImpl rows get the poster presenter.
 */
package cz.garrolix.androidtv.search.components

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector

import cz.garrolix.androidtv.component.leanback.ShadowableLeftEdgeListRowPresenter
import cz.garrolix.androidtv.homescreen.ListRowImpl

import javax.inject.Inject

/**
 * PresenterSelector used in search fragment so that plain cards with no shadow are used instead
 * of shadow ones
 */
class SearchPresenterSelector @Inject constructor(
    private val channelListRowPresenter: NonShadowableChannelListRowPresenter,
    private val posterListRowPresenter: NonShadowablePosterListRowPresenter,
) : PresenterSelector() {

    /**
     * getPresenter relies on this order: index 0 is channels and index 1 is posters.
     */
    override fun getPresenters(): Array<ShadowableLeftEdgeListRowPresenter> = arrayOf(
        channelListRowPresenter,
        posterListRowPresenter
    )

    override fun getPresenter(
        item: Any?
    ): Presenter {

        // Channel rows are matched before the general ListRowImpl case; any other item, null
        // included, throws IllegalArgumentException.
        return when (item) {
            is ListRowImpl.ChannelsListRow ->
                presenters[0]

            is ListRowImpl ->
                presenters[1]

            else ->
                throw IllegalArgumentException("Not compatible item type (${item?.javaClass?.simpleName})")
        }
    }
}
