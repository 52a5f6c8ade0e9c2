package cz.garrolix.androidtv.app

/**
 * Represents a device of ours with Android AOSP, that means a device with "complete" access to the OS
 * For other AOSP devices which we don't control, use OtherAospDevice.
 */
abstract class OurAospDevice : AospDevice() {
    /**
     * Ours, so it has system permissions, the MTV updater, temperature reporting and remote help
     * on first run.
     */
    override val hasSystemPermissions: Boolean
        get() = true
    override val usesMtvUpdater: Boolean
        get() = true
    override val needsDensityChange: Boolean
        get() = true
    override val collectorIncludeTemperature: Boolean
        get() = true
    override val displayRemoteHelpOnFirstRun: Boolean
        get() = true
}
