/*
 * Channel row presenter with shadowContent turned off, used for search rows by
 * SearchPresenterSelector.
 */
package cz.garrolix.androidtv.search.components

import cz.garrolix.androidtv.homescreen.channel.ChannelListRowPresenter

import javax.inject.Inject

class NonShadowableChannelListRowPresenter @Inject constructor() : ChannelListRowPresenter() {

    override var shadowContent = false

}
