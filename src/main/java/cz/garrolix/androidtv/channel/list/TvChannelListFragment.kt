/*
 * A channel list fragment for TV. newInstance puts TV under argRepositoryType in the arguments,
 * and this class also overrides colored button handling.
 */
package cz.garrolix.androidtv.channel.list

import androidx.core.os.bundleOf
import cz.garrolix.android.repository.epg.EpgRepository
import cz.garrolix.androidtv.main.ColoredButton

internal class TvChannelListFragment @Deprecated("Use newInstance.") constructor() : ChannelListFragment() {

    companion object {
        fun newInstance() = TvChannelListFragment()
            .apply {
                arguments = bundleOf(
                        argRepositoryType to EpgRepository.Type.TV,
                )
            }
    }

    /**
     * Returns true only for the green button; every other color returns false.
     */
    override fun onColorButtonPressed(button: ColoredButton): Boolean {
        return button == ColoredButton.GREEN
    }
}
