/*
 * Timer states, of which only Ready carries text: a formatted time plus separate minute and second
 * strings.
 */
package cz.garrolix.androidtv.login.screens

sealed class TimerState {
    data class Ready(val remainingTimeFormatted: String, val remainingMin: String, val remainingS: String) : TimerState()

    object Loading : TimerState()

    object Expired : TimerState()
}
