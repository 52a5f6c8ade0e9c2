/*
 * Lists the PIN dialog modes. Each mode auto-validates, hides digits and has no forgotten-PIN
 * button unless it overrides those flags.
 */
package cz.garrolix.androidtv.profile.pin_dialog

enum class PinDialogType(val autoValidation: Boolean = true, val hideInputValues: Boolean = true, val showForgottenPinButton: Boolean = false) {
    CHECK_PARENTAL_PIN,
    CHECK_CHILD_PIN(showForgottenPinButton = true),
    SET_PIN(autoValidation = false, hideInputValues = false)
}
