/*
 * Which action the play button shows while playing: pause or stop.
 */
package cz.garrolix.androidtv.player.controls

enum class PauseButtonType {
    PAUSE, STOP
}
