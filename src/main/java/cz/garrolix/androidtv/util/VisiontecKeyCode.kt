/*
 * Remaps keys for one remote model. Red, yellow and play/pause match raw codes. The rewind key
 * reports PVR, the standard play/pause code reports record, and F2 and F3 act as previous and
 * next.
 */
package cz.garrolix.androidtv.util

import android.view.KeyEvent

class VisiontecKeyCode(keyCode: Int) : StandardKeyCode(keyCode) {
    /**
     * This replaces the standard set entirely, so the usual red codes no longer count as red here;
     * yellow behaves the same way.
     */
    override fun isRed(): Boolean {
        return keyCode == 82
    }

    override fun isYellow(): Boolean {
        return keyCode == 172
    }

    /**
     * isRewind is not overridden, so the rewind key reports both rewind and PVR.
     */
    override fun isPvr(): Boolean {
        return keyCode == KeyEvent.KEYCODE_MEDIA_REWIND
    }

    override fun isRecordMediaEvent(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
        )
    }

    override fun isPreviousMediaEvent(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_F2,
        )
    }

    override fun isNextMediaEvent(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_F3,
        )
    }

    override fun isPlayPause(): Boolean {
        return keyCode == 170
    }
}
