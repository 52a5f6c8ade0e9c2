/*
 * A channel list fragment for radio. newInstance puts RADIO under argRepositoryType in the
 * fragment's arguments.
 */
package cz.garrolix.androidtv.channel.list

import androidx.core.os.bundleOf
import cz.garrolix.android.repository.epg.EpgRepository

internal class RadioChannelListFragment @Deprecated("Use newInstance.") constructor() : ChannelListFragment() {

    companion object {
        fun newInstance() = RadioChannelListFragment()
            .apply {
                arguments = bundleOf(
                        argRepositoryType to EpgRepository.Type.RADIO,
                )
            }
    }
}
