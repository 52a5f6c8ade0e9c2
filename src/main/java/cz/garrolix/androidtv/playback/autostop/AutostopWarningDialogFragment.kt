/*
 * Countdown dialog that the manager shows before an autostop. It shows the seconds left out of
 * WARNING_DIALOG_INTERVAL and dismisses itself when the count ends, while the manager's own
 * delayed task does the actual stop. Any key press cancels the countdown, reschedules autostop
 * (which cancels the manager's pending stop) and dismisses the dialog. onDestroyView detaches the
 * key listener and the timer.
 */
package cz.garrolix.androidtv.playback.autostop

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import cz.garrolix.android.common.translations.StringProvider
import cz.garrolix.android.common.translations.Translation
import cz.garrolix.android.common.translations.tr
import cz.garrolix.androidtv.databinding.FragmentAutostopWarningDialogBinding
import cz.garrolix.androidtv.playback.autostop.AutostopPlaybackManager.Companion.WARNING_DIALOG_INTERVAL

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class AutostopWarningDialogFragment : Hilt_AutostopWarningDialogFragment() {

    companion object {
        val TAG = "AutostopWarningDialogFragment"
    }

    @Inject
    lateinit var autostopPlaybackManager: AutostopPlaybackManager

    @Inject
    lateinit var stringProvider: StringProvider

    private var timer: CountDownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentAutostopWarningDialogBinding.inflate(inflater, container, false)
        binding.autostopWarningDialogTitle.text = stringProvider.tr(Translation.AUTOSTOP_PLAYBACK)
        binding.autostopWarningDialogKeyToContinue.text = stringProvider.tr(Translation.PRESS_ANY_KEY_TO_CONTINUE)

        // Ticks every 1000 ms; integer division truncates, so 4999 ms left shows 4.
        timer = object : CountDownTimer(WARNING_DIALOG_INTERVAL, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.warningMessage.text = stringProvider.tr(Translation.PLAYBACK_WILL_BE_AUTOMATICALLY_STOPPED_IN) + " " + millisUntilFinished / 1000
            }

            override fun onFinish() {
                // Only dismisses; the stop itself comes from the manager's delayed
                // stopPlaybackAndShowDialog.
                dismissAllowingStateLoss()
            }
        }.start()
        // Returning true consumes every key, including back, so any key counts as continue.
        dialog?.setOnKeyListener { di, i, event ->
            timer?.cancel()
            // reschedule clears the manager's disposables, cancelling the stop that was due when
            // this countdown ends.
            autostopPlaybackManager.reschedule()
            dismissAllowingStateLoss()
            true
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Detaching the listener keeps a late key press from rescheduling, and cancelling the
        // timer stops onTick from writing to a view that has been destroyed.
        dialog?.setOnKeyListener(null)
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }
}
