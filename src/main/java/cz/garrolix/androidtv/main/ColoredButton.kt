/*
 * Maps a raw key code to one of the four colored remote buttons by using KeyCode's color checks,
 * and returns null for any other key. MainActivity and key-listening fragments use the result to
 * pick actions.
 */
package cz.garrolix.androidtv.main

import cz.garrolix.androidtv.util.KeyCode

enum class ColoredButton {
    RED, GREEN, YELLOW, BLUE;
    
    companion object {
        @JvmStatic
        fun fromKeycode(keyCode: Int): ColoredButton? = KeyCode.from(keyCode).run {
            when {
                isRed() -> RED
                isGreen() -> GREEN
                isYellow() -> YELLOW
                isBlue() -> BLUE
                else -> null
            }
        }
    }
}
