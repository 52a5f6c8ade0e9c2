/*
 * Describes a device model's update path, type string, capabilities and UI quirks. Subclasses must
 * supply the update method, the device type and the back-button behaviour for the update-required
 * screen. Every other property has a default that subclasses may override. Those defaults are off
 * or null, except hasHevcAdaptive and focusNumericKeyboardCenter, which default to true.
 * canReadCpuUsage is worked out from the Android version and hasSystemPermissions.
 */
package cz.garrolix.androidtv.app

import android.os.Build

abstract class AndroidDevice {
    abstract val updateMethod: UpdateMethod
    abstract val deviceType: String

    abstract val updateRequiredBackButtonBehavior: BackButtonBehavior
    open val extraRecordKeyCode: Int? = null
    open val includeSdmcBtRemotePairingInfo = false
    open val routerType: String? = null
    open val hasSystemPermissions = false

    open val disableAnimationsByDefault = false
    open val setDensityTo240AfterLogin = false
    open val displayRemoteHelpOnFirstRun = false
    /**
     * True on versions below Android O, and on newer versions only when the subclass sets
     * hasSystemPermissions.
     */
    open val canReadCpuUsage: Boolean
        get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.O || hasSystemPermissions
    open val usesMtvUpdater: Boolean = false
    open val collectorIncludeTemperature = false
    open val needsDensityChange = false
    open val needsFullscreenDialogWorkaround = false
    open val requiresManualFirmwareCheck = false
    open val hasHevcAdaptive = true
    open val focusNumericKeyboardCenter = true
    /**
     * Subclasses override this protected value, and callers read it through
     * recommendationSupportType, which cannot be overridden.
     */
    protected open val deviceRecommendationSupportType: RecommendationSupportType =
        RecommendationSupportType.NONE
    val recommendationSupportType: RecommendationSupportType
        get() = deviceRecommendationSupportType
    /**
     * The login-progress screen always reuses the update-required behaviour, so changing one
     * changes both.
     */
    val boxLoginProgressBackButtonBehavior: BackButtonBehavior
        get() = updateRequiredBackButtonBehavior
}
