/*
 * OurAospDevice model reporting "androidbox2", with HEVC adaptive playback off and the fullscreen
 * dialog workaround turned on.
 */
package cz.garrolix.androidtv.app

class AospBox2Device : OurAospDevice() {
    override val deviceType: String
        get() = "androidbox2"
    override val hasHevcAdaptive: Boolean
        get() = false
    override val needsFullscreenDialogWorkaround: Boolean
        get() = true
}
