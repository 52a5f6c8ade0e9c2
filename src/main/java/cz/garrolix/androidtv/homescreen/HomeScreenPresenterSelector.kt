/*
 * Chooses the row presenter for each home screen row. Channel rows get the channel presenter,
 * every other ListRowImpl gets the poster presenter, and any other item throws.
 */
package cz.garrolix.androidtv.homescreen

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import cz.garrolix.androidtv.component.leanback.ShadowableLeftEdgeListRowPresenter
import cz.garrolix.androidtv.homescreen.channel.ChannelListRowPresenter
import cz.garrolix.androidtv.homescreen.poster.PosterListRowPresenter
import javax.inject.Inject

class HomeScreenPresenterSelector @Inject constructor(
    val channelListRowPresenter: ChannelListRowPresenter,
    private val posterListRowPresenter: PosterListRowPresenter
) : PresenterSelector() {

    override fun getPresenters(): Array<ShadowableLeftEdgeListRowPresenter> = arrayOf(
        channelListRowPresenter,
        posterListRowPresenter
    )

    override fun getPresenter(item: Any?): Presenter {
        // ChannelsListRow must be checked before the general ListRowImpl case because it is also a
        // ListRowImpl. Indexes 0 and 1 follow the array order in getPresenters.
        return when (item) {
            is ListRowImpl.ChannelsListRow -> presenters[0]
            is ListRowImpl -> presenters[1]
            else -> throw IllegalArgumentException("Not compatible item type (${item?.javaClass?.simpleName})")
        }
    }
}
