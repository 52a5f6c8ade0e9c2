/*
 * Models the PIN keypad's keys, turns hardware key codes into them and lists them in grid order.
 */
package cz.garrolix.androidtv.pindialog.view

import android.view.KeyEvent
import cz.garrolix.androidtv.util.KeyCode

sealed class PinKey {
    data class Number(val value: Int) : PinKey()
    object Remove : PinKey()
    object Submit : PinKey()

    companion object {
        fun getPinKey(keyEvent: Int): PinKey? {
            val code = KeyCode.from(keyEvent)
            return when {
                // Digit key codes run in sequence from KEYCODE_0, so KEYCODE_7 minus KEYCODE_0
                // gives 7.
                code.isNumber() -> PinKey.Number(keyEvent - KeyEvent.KEYCODE_0)
                code.isBackspace() -> PinKey.Remove
                else -> null
            }
        }

        /**
         * The order fills the 3-column grid: 1-9 in three rows, then Remove, 0 and Submit on the
         * last row.
         */
        fun createKeys(): List<PinKey> {
            val result = mutableListOf<PinKey>()
            (1..9).forEach {
                result.add(PinKey.Number(it))
            }
            result.add(PinKey.Remove)
            result.add(PinKey.Number(0))
            result.add(PinKey.Submit)
            return result
        }
    }
}
