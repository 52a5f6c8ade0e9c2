package cz.garrolix.androidtv.main

import android.view.KeyEvent

/**
 * All defaults return false, so a fragment overrides only what it handles and the activity
 * processes the rest.
 */
interface OnKeyDownFragmentListener {

    /**
     * When fragment receives onKeyDown event it can handle this event or pass it to it's parent activity.
     *
     * @return true if event was consumed, false otherwise
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    fun onChannelUpDownPressed(isUp: Boolean): Boolean {
        return false
    }

    fun onNumericDialogInvoked(number: Int): Boolean {
        return false
    }

    fun onColorButtonPressed(button: ColoredButton) = false

}
