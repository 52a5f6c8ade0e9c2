/*
 * OurAospDevice model reporting "androidbox4", with animations off by default and density set to
 * 240 after login.
 */
package cz.garrolix.androidtv.app

class AospBox4Device : OurAospDevice() {
    override val deviceType: String
        get() = "androidbox4"
    override val disableAnimationsByDefault: Boolean
        get() = true
    override val setDensityTo240AfterLogin: Boolean
        get() = true
}
