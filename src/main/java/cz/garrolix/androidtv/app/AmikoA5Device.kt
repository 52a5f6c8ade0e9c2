/*
 * AospDevice variant that reports device type "androidboxa5" and keeps every other AospDevice
 * default.
 */
package cz.garrolix.androidtv.app

class AmikoA5Device : AospDevice() {
    override val deviceType: String
        get() = "androidboxa5"
}
