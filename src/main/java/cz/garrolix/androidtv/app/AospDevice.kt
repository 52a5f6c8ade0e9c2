/*
 * Base for AOSP devices: they update through the wrapper, ignore back on the update-required
 * screen and keep numeric keyboard focus off-centre.
 */
package cz.garrolix.androidtv.app

abstract class AospDevice : AndroidDevice() {
    override val updateMethod: UpdateMethod
        get() = UpdateMethod.WRAPPER
    override val updateRequiredBackButtonBehavior: BackButtonBehavior
        get() = BackButtonBehavior.NOTHING
    override val focusNumericKeyboardCenter: Boolean
        get() = false
}
