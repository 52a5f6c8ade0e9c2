/*
 * Wraps the view model's display-state mapping as a suspend function value that takes the record
 * status, whether the playable is recordable and whether the recorder confirmation is visible, and
 * returns a record button display state.
 */
package cz.garrolix.androidtv.player

import cz.garrolix.android.common.media.controller.MediaController

class RecordButtonDisplayStateFunction(private val viewModel: PlayerViewModel) : suspend (MediaController.RecordStatus, Boolean, Boolean) -> PlayerControlsViewModel.RecordButtonDisplayState{

    override suspend operator fun invoke(recordStatus: MediaController.RecordStatus, isPlayableRecordable: Boolean, recorderConfirmVisible: Boolean): PlayerControlsViewModel.RecordButtonDisplayState =
        viewModel.toDisplayState(recordStatus, isPlayableRecordable, recorderConfirmVisible)

}
