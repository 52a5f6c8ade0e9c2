/*
 * Dialog kinds that the question dialog view model maps to titles, texts and buttons.
 */
package cz.garrolix.androidtv.dialog.general

enum class GeneralDialogType {
    EXIT_APP,
    RESET_SETTINGS,
    DELETE_PAIRING,
    DEVICE_DEACTIVATED,
    CONFIRM_CHANNEL_SORT,
    OPTIONS_PICKER,
}
