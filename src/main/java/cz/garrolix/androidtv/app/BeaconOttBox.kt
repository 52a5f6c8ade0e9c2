/*
 * Defines one AOSP box model: its device and router type strings, plus enabling the Mtv updater,
 * manual firmware checks and density change.
 */
package cz.garrolix.androidtv.app

class BeaconOttBox : AospDevice() {
    override val deviceType: String
        get() = "androidboxbeaconott"
    override val usesMtvUpdater: Boolean
        get() = true
    override val routerType: String
        get() = "androidbox_upabi60r"
    override val requiresManualFirmwareCheck: Boolean
        get() = true
    override val needsDensityChange: Boolean
        get() = true
}
