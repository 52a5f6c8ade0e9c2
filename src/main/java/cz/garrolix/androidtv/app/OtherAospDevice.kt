package cz.garrolix.androidtv.app

/**
 * A device with AOSP.
 */
class OtherAospDevice : AospDevice() {
    /**
     * AOSP device that is not ours, so it keeps the default permissions and updater.
     */
    override val deviceType: String
        get() = "androidbox4"
}
