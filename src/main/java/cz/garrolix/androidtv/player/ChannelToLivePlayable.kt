/*
 * Turns a channel into a live playable through the view model's playable factory, as a plain
 * function value.
 */
package cz.garrolix.androidtv.player

import cz.garrolix.android.entities.playable.LivePlayable
import cz.garrolix.android.entities.playbase.Channel

class ChannelToLivePlayable(private val viewModel: PlayerViewModel) : (Channel) -> LivePlayable {
    override fun invoke(channel: Channel) = viewModel.playableFactory.createLivePlayable(channel)
}
