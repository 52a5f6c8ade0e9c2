package cz.garrolix.android.common.media.controller

import cz.garrolix.android.entities.playable.Playable

/**
 * Refreshes the actions available for a playable after recording changes
 */
class MediaControllerRecordingRefresher(
    private val controller: MediaController,
    private val playable: Playable
) {

    /**
     * Refresh the actions of [playable]
     */
    suspend fun refresh() {
        // Actions are rebuilt from the current playable, not cached state.
        controller.refreshActions(playable)
    }
}
