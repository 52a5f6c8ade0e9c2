/*
 * Dialog shown after autostop has released the player. It carries the stopped playable in its
 * arguments as a parcelable, so it can be rebuilt if the fragment is recreated. On continue, it
 * rebuilds the Playable through PlayableFactory, restarts the autostop timer with reschedule, and
 * then asks the manager to open the player screen. The dialog is not cancelable, so the user
 * leaves it through the positive button, or the manager removes it in hideAllDialogsAndReschedule.
 */
package cz.garrolix.androidtv.playback.autostop

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.entities.playable.PlayableFactory
import cz.garrolix.android.entities.playable.PlayableParcelable
import cz.garrolix.androidtv.util.focusPositiveButton

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber

@AndroidEntryPoint
class AutostopStoppedDialogFragment : Hilt_AutostopStoppedDialogFragment() {

    companion object {
        val TAG = "AutostopStoppedDialogFragment"

        private const val ARG_PLAYABLE_TO_RESUME = "arg_playable_to_resume"

        fun newInstance(playableToResume: Playable): AutostopStoppedDialogFragment {
            val fragment = AutostopStoppedDialogFragment()
            // Stored as a parcelable so onCreateDialog can rebuild the Playable from the
            // arguments, including after the fragment is recreated.
            fragment.arguments = bundleOf(ARG_PLAYABLE_TO_RESUME to playableToResume.parcelize())
            return fragment
        }
    }

    @Inject
    lateinit var autostopPlaybackManager: AutostopPlaybackManager

    @Inject
    lateinit var playableFactory: PlayableFactory

    @Inject
    lateinit var stringProvider: StringProvider

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Timber.d("onCreateDialog")
        // Arguments without the playable throw, so instances must come from newInstance.
        val arguments = arguments ?: throw IllegalArgumentException("Valid arguments missing")
        val parcelable = BundleCompat.getParcelable(arguments, ARG_PLAYABLE_TO_RESUME, PlayableParcelable::class.java)
                ?: throw IllegalArgumentException("Provide instance of Playable")
        val playable = playableFactory.fromPlayableParcelable(parcelable)

        val alertDialog = AlertDialog.Builder(activity)
                .setTitle(stringProvider.tr(Translation.AUTOSTOP_PLAYBACK))
                .setMessage(stringProvider.tr(Translation.PLAYBACK_WAS_AUTOMATICALLY_STOPPED_PRESS_OK_TO_CONTINUE))
                .setPositiveButton(stringProvider.tr(Translation.CONTINUE_WATCHING)) { di, i ->
                    autostopPlaybackManager.reschedule()
                    // The reschedule just above runs first; because the new playback is not
                    // PLAYING yet, it polls every five seconds and starts the full countdown once
                    // playback runs.
                    autostopPlaybackManager.play(playable)
                }
                .setCancelable(false)
                .create()
        return alertDialog.focusPositiveButton()
    }
}
