/*
 * Defines an AOSP device that reports device type androidbox4 and has density change turned off.
 */
package cz.garrolix.androidtv.app

class BrazilBox : AospDevice() {
    override val deviceType: String
        get() = "androidbox4"
    override val needsDensityChange: Boolean
        get() = false
}
