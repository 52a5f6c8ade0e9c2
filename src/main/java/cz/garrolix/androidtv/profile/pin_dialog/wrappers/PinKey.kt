/*
 * Models the keys of a PIN keypad: digit keys that carry their label, and one remove key with
 * empty text.
 */
package cz.garrolix.androidtv.profile.pin_dialog.wrappers

sealed class PinKey(open val text: String) {

    data class Number(override val text: String) : PinKey(text)

    object Remove : PinKey("")

    companion object {
        fun createPinKeys(): List<PinKey> {
            // The order is 1 to 9, then 0, then Remove, which gives eleven keys.
            return (1..9).plus(0).map { Number(it.toString()) } + Remove
        }
    }

}
