/*
 * Stops playback automatically after the duration set in preferences, using UI-thread delays that
 * all live in one CompositeDisposable, so each reschedule cancels whatever was pending. In the
 * foreground, reschedule waits that duration, shows the warning dialog, then after
 * WARNING_DIALOG_INTERVAL releases the player and shows the stopped dialog, which offers to
 * resume. When the app is minimized or in PIP, rescheduleWithoutWarning stops without any dialog
 * and keeps the playable in pendingStoppedPlayable, so onAppResumed can offer it later. While the
 * player is not PLAYING, both paths poll every five seconds until it is. The two dialog fragments
 * call back into reschedule and play.
 */
package cz.garrolix.androidtv.playback.autostop

import androidx.fragment.app.FragmentManager

import cz.garrolix.android.common.media.controller.MediaController
import cz.garrolix.android.common.media.controller.PlayerState
import cz.garrolix.android.common.media.queue.PlaybackQueue
import cz.garrolix.android.common.rx.Rx
import cz.garrolix.android.entities.context.PlayContext
import cz.garrolix.android.entities.context.determinePlayContext
import cz.garrolix.android.entities.playable.Playable
import cz.garrolix.android.repository.preferences.Preferences
import cz.garrolix.android.utils.collector.PlayCollectorData
import cz.garrolix.android.utils.collector.SourcePlay
import cz.garrolix.androidtv.main.screenmanager.ScreenManagerBus
import cz.garrolix.androidtv.main.screenmanager.screen.PlayerScreen
import cz.garrolix.androidtv.player.PlayerFragment

import dagger.Reusable

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

/**
 * A fixed 300 000 ms (5 minutes) delay used instead of the preference duration when the app is
 * minimized.
 */
private const val AUTOSTOP_WHEN_APP_MINIMIZED_MS = 5 * 60 * 1000L
/**
 * How often scheduling is retried while the player is not in the PLAYING state.
 */
private const val POLL_INTERVAL_WHEN_PLAYER_INACTIVE = 5 * 1000L

@Reusable
class AutostopPlaybackManager @Inject constructor(
        private val fragmentManager: FragmentManager,
        private val preferences: Preferences,
        private val mediaController: MediaController,
        private val playbackQueue: PlaybackQueue,
        private val screenManagerBus: ScreenManagerBus,
) {

    companion object {
        /**
         * Milliseconds between the warning dialog appearing and playback stopping; the warning
         * dialog's countdown uses the same value, so both end together.
         */
        const val WARNING_DIALOG_INTERVAL = 5000L
    }

    /**
     * A playable that was stopped when app was minimized / PIP mode was turned out and needs to be resumed
     * in [onAppResumed] method.
     */
    private var pendingStoppedPlayable: Playable? = null

    /**
     * Holds every pending delayed task, so clearing it cancels scheduled stops and polls at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Reschedules the delayed autostop of playback. When the player is not playing, it polls until it is.
     * Before the playback is stopped, a warning dialog is shown for [WARNING_DIALOG_INTERVAL].
     */
    fun reschedule() {
        // Clearing first makes each call replace the earlier schedule, and a null preference
        // (autostop off) leaves nothing scheduled.
        pendingStoppedPlayable = null
        disposables.clear()
        val duration = preferences.autostopPlaybackDuration ?: return
        val delay = duration.millis

        if (mediaController.state != PlayerState.PLAYING) {
            // Polls by calling itself; each nested call clears the disposables again, so only one
            // poll is pending at a time.
            Rx.delayUI({ reschedule() }, POLL_INTERVAL_WHEN_PLAYER_INACTIVE, disposables)
            return
        }

        // Two-stage timer: with a 60-minute preference, the warning appears at 60:00 and the stop
        // happens at 60:05. The inner delay goes into the same disposables, so a clear cancels
        // either stage.
        Rx.delayUI({
            showWarningDialog()
            Rx.delayUI({ stopPlaybackAndShowDialog() }, WARNING_DIALOG_INTERVAL, disposables)
        }, delay, disposables)
    }

    fun rescheduleIfAppMinimized() {
        rescheduleWithoutWarning(Mode.MINIMIZED)
    }

    fun rescheduleIfPipMode() {
        rescheduleWithoutWarning(Mode.PIP)
    }

    fun onPipModeCancelled() {
        rescheduleWithoutWarning(Mode.MINIMIZED_IMMEDIATELY)
    }

    /**
     * Same as [reschedule] but without 5 seconds warning dialog.
     */
    private fun rescheduleWithoutWarning(mode: Mode) {
        pendingStoppedPlayable = null
        disposables.clear()
        val duration = preferences.autostopPlaybackDuration ?: return
        val delay = duration.millis

        if (mediaController.state != PlayerState.PLAYING) {
            Rx.delayUI({ rescheduleWithoutWarning(mode) }, POLL_INTERVAL_WHEN_PLAYER_INACTIVE, disposables)
            return
        }

        // MINIMIZED ignores the preference and waits 5 minutes, PIP waits the preference duration,
        // and MINIMIZED_IMMEDIATELY stops at once without scheduling anything.
        val modifiedDelay = when (mode) {
            Mode.MINIMIZED -> AUTOSTOP_WHEN_APP_MINIMIZED_MS
            Mode.MINIMIZED_IMMEDIATELY -> {
                stopOnBackground()
                return
            }
            Mode.PIP -> delay
        }
        Rx.delayUI({ stopOnBackground() }, modifiedDelay, disposables)
    }

    private fun capturePlayable(): Playable? {
        return mediaController.capturePlayback()?.playable
    }

    private fun showWarningDialog() {
        val dialog = AutostopWarningDialogFragment()
        fragmentManager.beginTransaction()
                .add(dialog, AutostopWarningDialogFragment.TAG)
                .commitAllowingStateLoss()
    }

    internal fun stopPlaybackAndShowDialog() {
        // If no playback can be captured, nothing is stopped and no dialog is shown.
        val playable = capturePlayable() ?: return
        stopPlayback()
        showStoppedDialog(playable)
    }

    private fun stopOnBackground() {
        // Captured before the player is released so onAppResumed can offer it; if it is null,
        // onAppResumed just reschedules.
        pendingStoppedPlayable = capturePlayable()
        stopPlayback()
    }

    private fun showStoppedDialog(playableToResume: Playable) {
        val dialog = AutostopStoppedDialogFragment.newInstance(playableToResume)
        fragmentManager.beginTransaction()
                .add(dialog, AutostopStoppedDialogFragment.TAG)
                .commitAllowingStateLoss()
    }

    /**
     * Iff playback was stopped when app got minimized (e.g. [onPipModeCancelled]) and needs to be resumed.
     * If yes, it shows dialog to continue playback ([showStoppedDialog]), otherwise it simply [reschedule]s
     * a next autostop of playback.
     */
    fun onAppResumed() {
        // The pending playable is cleared after the dialog is shown, so a later resume reschedules
        // instead of showing the dialog again; no timer runs until the user continues.
        pendingStoppedPlayable?.let {
            showStoppedDialog(it)
            pendingStoppedPlayable = null
        } ?: run {
            reschedule()
        }
    }

    /**
     * Hides all autostop dialogs and immediate [reschedule] the next autostop of playback.
     */
    fun hideAllDialogsAndReschedule() {
        // Removes whichever of the two dialogs is present in a single transaction; tags that are
        // not found are skipped.
        fragmentManager.beginTransaction().apply {
            listOf(AutostopWarningDialogFragment.TAG, AutostopStoppedDialogFragment.TAG)
                    .forEach { tag ->
                        fragmentManager.findFragmentByTag(tag)?.let { remove(it) }
                    }
        }.commitAllowingStateLoss()
        reschedule()
    }

    private fun stopPlayback() {
        mediaController.releasePlayer()
    }

    fun play(playable: Playable) {
        // Resumes by posting a player-screen change on the bus rather than starting the player
        // directly.
        screenManagerBus.changeScreenMessage.post(
            PlayerScreen(
                PlayerFragment.Arguments(
                    playable = playable,
                    playContext = getPlayContext(playable),
                    playCollectorData = PlayCollectorData.SourcePlayCollectorData(SourcePlay.PLAYER, playable.id)
                )
            )
        )
    }

    fun destroy() {
        // Cancels pending timers only; pendingStoppedPlayable is kept.
        disposables.clear()
    }

    private fun getPlayContext(playable: Playable): PlayContext {
        // Prefers the queue's context, then the one derived from the playable, and falls back to
        // BROADCAST_EVENT.
        return playbackQueue.playContextOrNull ?: playable.determinePlayContext() ?: PlayContext.BROADCAST_EVENT
    }

    private enum class Mode {
        PIP,
        MINIMIZED,
        MINIMIZED_IMMEDIATELY,
    }
}
