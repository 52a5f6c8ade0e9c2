/*
 * Callbacks the scroll manager uses to report channel and program selection and OK, play/pause and
 * info presses, and to look up the live program position and a channel's list index.
 */
package cz.garrolix.androidtv.channel.list.scroll

import cz.garrolix.androidtv.channel.list.item.MiddleActionSource

interface ChannelListScrollManagerController {
    fun onChannelChanged(position: Int)
    fun onProgramChanged(position: Int)

    /**
     * @return position of currently selected program
     */
    val selectedLiveProgramPosition: Int?
    fun onMiddleClicked(middleActionSource: MiddleActionSource)
    fun getChannelIndexByChannelNumber(channelPosition: Int): Int
}
