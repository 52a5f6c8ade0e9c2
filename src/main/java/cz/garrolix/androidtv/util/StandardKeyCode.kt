/*
 * Wraps a raw Android key code and reports which remote-control role it plays, such as colour
 * button, arrow, channel change, digit or media action. Equality and hashing use only the code and
 * accept any StandardKeyCode, so a subclass instance equals a base instance holding the same code.
 * Every check is open so a device-specific subclass can remap keys. The grouped checks, such as
 * isColorButton, isDpadArrow and isChannelChange, call the single checks, so overriding one single
 * check also changes every group that uses it.
 */
package cz.garrolix.androidtv.util

import android.view.KeyEvent
import cz.garrolix.androidtv.app.ThisDevice

open class StandardKeyCode(val keyCode: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StandardKeyCode) return false

        return keyCode == other.keyCode
    }

    override fun hashCode(): Int {
        return keyCode
    }

    /**
     * A letter key is accepted beside the remote's colour key so a keyboard can trigger it; red,
     * green and yellow follow the same pattern.
     */
    open fun isBlue(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_PROG_BLUE,
            KeyEvent.KEYCODE_B,
        )
    }

    open fun isRed(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_PROG_RED,
            KeyEvent.KEYCODE_R,
        )
    }

    open fun isGreen(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_PROG_GREEN,
            KeyEvent.KEYCODE_G,
        )
    }

    open fun isYellow(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_PROG_YELLOW,
            KeyEvent.KEYCODE_Y,
        )
    }

    open fun isColorButton(): Boolean {
        return isRed() || isBlue() || isGreen() || isYellow()
    }

    open fun isEpg(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_GUIDE,
        )
    }

    /**
     * Gamepad B counts as back, and further down gamepad A counts as confirm together with centre
     * and enter.
     */
    open fun isBack(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_BACK,
            KeyEvent.KEYCODE_BUTTON_B,
        )
    }

    open fun isSearch(): Boolean {
        return keyCode == KeyEvent.KEYCODE_SEARCH
    }

    open fun isLeft(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_DPAD_LEFT,
        )
    }

    open fun isRight(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_DPAD_RIGHT,
        )
    }

    open fun isUp(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_DPAD_UP,
        )
    }

    open fun isDown(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_DPAD_DOWN,
        )
    }

    open fun isHorizontalArrow(): Boolean {
        return isLeft() || isRight()
    }

    open fun isVerticalArrow(): Boolean {
        return isUp() || isDown()
    }

    open fun isDpadArrow(): Boolean {
        return isUp() || isDown() || isLeft() || isRight()
    }

    open fun isBackspace(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_DEL,
        )
    }

    /**
     * Page up and page down also count as channel changes, in both directions.
     */
    open fun isChannelUp(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_CHANNEL_UP,
            KeyEvent.KEYCODE_PAGE_UP,
        )
    }

    open fun isChannelDown(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_CHANNEL_DOWN,
            KeyEvent.KEYCODE_PAGE_DOWN,
        )
    }

    open fun isChannelChange(): Boolean {
        return isChannelUp() || isChannelDown()
    }

    open fun isNumber(): Boolean {
        // Relies on the digit codes being contiguous in KeyEvent, running from KEYCODE_0 through
        // KEYCODE_9.
        return keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9
    }

    open fun isInfo(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_INFO,
        )
    }

    open fun isPlayPause(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
        )
    }

    open fun isNextMediaEvent(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_MEDIA_NEXT,
        )
    }

    open fun isPreviousMediaEvent(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_MEDIA_PREVIOUS,
        )
    }

    /**
     * Besides the standard record key, this accepts an extra code the current device may define; a
     * new ThisDevice.Device() is built on every call, and a null extra code never matches.
     */
    open fun isRecordMediaEvent(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_MEDIA_RECORD,
        ) || (ThisDevice.Device().extraRecordKeyCode?.let { keyCode == it } ?: false)
    }

    open fun isCenter(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_BUTTON_A,
        )
    }

    /**
     * No standard key maps to this, so only subclasses can return true.
     */
    open fun isPvr(): Boolean {
        return false
    }

    open fun isAudioTrackChange(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_MEDIA_AUDIO_TRACK,
        )
    }

    open fun isRewind(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_MEDIA_REWIND,
        )
    }

    open fun isFastForward(): Boolean {
        return keyCode in setOf(
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD,
        )
    }
}
