/*
 * Loads the time shift for a live playback's program, then refreshes VAST event data, free seek,
 * pre-roll and ads through the controller, and marks the time shift initialized.
 */
package cz.garrolix.android.common.media.controller

import cz.garrolix.android.common.extensions.awaitIO
import cz.garrolix.android.common.media.model.LivePlayback
import cz.garrolix.android.entities.playbase.Program

class MediaControllerLivePlaybackInitializer(
    private val playback: LivePlayback,
    private val controller: MediaController,
    private val program: Program
) {

    suspend fun initialize() {
        // Any failure, including the time shift fetch, skips the rest of this block and is
        // swallowed.
        runCatching {

            // Time shift info initialization

            playback.timeShift = controller.timeShiftRepository
                .getEventTimeShift(program)
                .awaitIO()

            // VAST initialization

            if (controller.isMobile)
                controller.updateVastDataMobile(playback)
            else
                controller.updateVastDataTv(program, playback)

            // VAST free seek and preroll initialization

            controller.vastFreeSeek.update(
                playback.playable,
                playback.timeShift?.freeSeekSeconds
            )
            controller.vastPreRoll.update(playback.playable)
            controller.vastManager.updateAds(forceUpdate = true)
        }

        // Set whether or not the block succeeded.
        playback.isTimeShiftInitialized = true
    }


}
