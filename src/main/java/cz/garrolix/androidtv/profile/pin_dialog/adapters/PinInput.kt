/*
 * Models one PIN slot by its position, either empty with blank text or holding the typed text.
 */
package cz.garrolix.androidtv.profile.pin_dialog.adapters

/**
 * Input view model
 */
sealed class PinInput(
    open val order: Int,
    open val text: String = ""
) {
    data class Empty(override val order: Int) : PinInput(order)
    data class Value(override val order: Int, override val text: String) : PinInput(order, text)
}
