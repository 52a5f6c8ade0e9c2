/*
 * Counts consecutive clicks on a target item and reports through State how many clicks remain
 * before a one-time activation. A click on any other item resets the count until activation, and
 * nothing in the class ever resets activated afterwards.
 */
package cz.garrolix.androidtv.util

import javax.inject.Inject

class ConsecutiveClickHelper @Inject constructor() {

    private var activated = false
    private var clickCount = 0

    fun handleClick(isCorrectItemClicked: Boolean): State {
        if(!isCorrectItemClicked) {
            if(!activated) clickCount = 0
            return State(StateType.IGNORE)
        }

        if(activated) return State(StateType.ALREADY_ACTIVATED)

        // With the constants below, correct clicks 1 to 4 return NOT_ACTIVATED. Click 5 leaves 5
        // remaining and returns DISPLAY_MESSAGE, and click 10 returns ACTIVATE.
        clickCount++
        val remainingClicks = ACTIVATION_CLICK_COUNT - clickCount

        if(remainingClicks == 0) {
            activated = true
        }

        return when {
            remainingClicks == 0 -> State(StateType.ACTIVATE)
            remainingClicks <= MESSAGE_REMAINING_CLICK_COUNT -> State(StateType.DISPLAY_MESSAGE, remainingClicks)
            else -> State(StateType.NOT_ACTIVATED, remainingClicks)
        }
    }

    data class State(val stateType: StateType, val remainingClicks: Int = 0)

    enum class StateType {
        NOT_ACTIVATED,
        DISPLAY_MESSAGE,
        ACTIVATE,
        ALREADY_ACTIVATED,
        IGNORE
    }

    companion object {
        const val ACTIVATION_CLICK_COUNT = 10
        const val MESSAGE_REMAINING_CLICK_COUNT = 5
    }
}
